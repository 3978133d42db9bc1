/*
 * Gathers the widgets' declare-styleable arrays under one class, in two holders: lowercase
 * styleable for the spinners and capitalised Styleable for the other widgets. Each field refers to
 * the same int[] object as its R.styleable entry, not a copy. A widget passes the field to
 * obtainStyledAttributes and then reads values at the indexes listed beside it.
 */
package com.meizu.gamecenter.gameassistant.plugin;

/**
 * Attribute arrays of the custom widgets, for obtainStyledAttributes: the declare-styleable arrays
 * of res/values/attrs.xml, whose attrs are declared in the order of the indexes each widget reads.
 */
public final class AppStyles {

    /** Read by the spinners. */
    public static final class styleable {
        /** 0 gravity (1 left, 2 right, else centre), 3 popup width, 4 text size. */
        public static final int[] MSpinner = R.styleable.MSpinner;
        /** 0 hint. */
        public static final int[] HintSpinner = R.styleable.HintSpinner;
    }

    /**
     * Reordering attrs in one of these declare-styleables shifts the indexes its widget reads.
     */
    public static final class Styleable {
        /** 0 background colour. */
        public static final int[] RoundCornerBorderButton1 = R.styleable.RoundCornerBorderButton1;
        /** 0 radius, 1 bottom-left, 2 top-left, 3 bottom-right, 4 top-right. */
        public static final int[] RoundCornerIV = R.styleable.RoundCornerIV;
        /** 0 content, 1 divider, 2 icon, 3 summary, 4 switch, 5 tip, 6 tip colour. */
        public static final int[] SettingItem = R.styleable.SettingItem;
        /** 0 layout. */
        public static final int[] PasswordWidget = R.styleable.PasswordWidget;
        /** 0 notice, 1 tip. */
        public static final int[] TipNoticeTextView = R.styleable.TipNoticeTextView;
        /** 0 GIF resource, 1 paused. */
        public static final int[] GifView = R.styleable.GifView;
    }
}
