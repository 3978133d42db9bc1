package com.meizu.gamecenter.gameassistant.plugin;

/**
 * Attribute array of LoadingView, in the order of the indexes it reads (see res/values/attrs.xml).
 */
public final class Styleables {

    public static final class StyleableAttrs {
        /**
         * 0 radius, 1 stroke width, 2 track colour, 3 bar colour, 4 gradient colour, 5 text size,
         * 6 text colour, 7 duration, 8 mode.
         */
        public static final int[] LoadingView = {
                R.attr.loadingRadius, R.attr.loadingStrokeWidth, R.attr.loadingBarBackgroundColor,
                R.attr.loadingBarColor, R.attr.loadingGradientColor, R.attr.loadingTextSize,
                R.attr.loadingTextColor, R.attr.loadingDuration, R.attr.loadingMode};
    }
}
