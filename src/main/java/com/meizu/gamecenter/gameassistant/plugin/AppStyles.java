package com.meizu.gamecenter.gameassistant.plugin;

/**
 * Attribute arrays of the custom widgets, for obtainStyledAttributes. Each array lists the attrs
 * declared in res/values/attrs.xml in the order of the indexes the widget reads; aapt gives them
 * ascending ids in that order, as obtainStyledAttributes requires.
 */
public final class AppStyles {

    /** Read by the spinners. */
    public static final class styleable {
        /** 0 gravity (1 left, 2 right, else centre), 3 popup width, 4 text size. */
        public static final int[] MSpinner = {
                R.attr.spinnerGravity, R.attr.spinnerEntries, R.attr.spinnerPrompt,
                R.attr.popupWidth, R.attr.spinnerTextSize};
        /** 0 hint. */
        public static final int[] HintSpinner = {R.attr.spinnerHint};
    }

    public static final class Styleable {
        /** 0 background colour. */
        public static final int[] RoundCornerBorderButton1 = {R.attr.buttonColor};
        /** 0 radius, 1 bottom-left, 2 top-left, 3 bottom-right, 4 top-right. */
        public static final int[] RoundCornerIV = {
                R.attr.cornerRadius, R.attr.roundBottomLeft, R.attr.roundTopLeft,
                R.attr.roundBottomRight, R.attr.roundTopRight};
        /** 0 content, 1 divider, 2 icon, 3 summary, 4 switch, 5 tip, 6 tip colour. */
        public static final int[] SettingItem = {
                R.attr.itemContent, R.attr.showDivider, R.attr.itemIcon, R.attr.itemSummary,
                R.attr.showSwitch, R.attr.itemTip, R.attr.itemTipColor};
        /** 0 layout. */
        public static final int[] PasswordWidget = {R.attr.widgetLayout};
        /** 0 notice, 1 tip. */
        public static final int[] TipNoticeTextView = {R.attr.noticeText, R.attr.tipText};
        /** 0 GIF resource, 1 paused. */
        public static final int[] GifView = {R.attr.gif, R.attr.paused};
    }
}
