/*
 * Holds LoadingView's attribute array in a nested class. The field is the R.styleable array object
 * itself, and its element order fixes indexes 0 to 8.
 */
package com.meizu.gamecenter.gameassistant.plugin;

/**
 * Attribute array of LoadingView: the declare-styleable array of res/values/attrs.xml, in the order
 * of the indexes it reads.
 */
public final class Styleables {

    public static final class StyleableAttrs {
        /**
         * 0 radius, 1 stroke width, 2 track colour, 3 bar colour, 4 gradient colour, 5 text size,
         * 6 text colour, 7 duration, 8 mode.
         */
        public static final int[] LoadingView = R.styleable.LoadingView;
    }
}
