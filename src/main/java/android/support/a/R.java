package android.support.a;

public final class R {
    public static final class id {
            public static final int async = 2131165226;
            public static final int blocking = 2131165232;
            public static final int chronometer = 2131165254;
            public static final int forever = 2131165290;
            public static final int icon = 2131165315;
            public static final int icon_group = 2131165316;
            public static final int info = 2131165326;
            public static final int italic = 2131165328;
            public static final int line1 = 2131165359;
            public static final int line3 = 2131165360;
            public static final int normal = 2131165391;
            public static final int notification_background = 2131165396;
            public static final int notification_main_column = 2131165397;
            public static final int notification_main_column_container = 2131165398;
            public static final int right_icon = 2131165432;
            public static final int right_side = 2131165433;
            public static final int tag_transition_group = 2131165480;
            public static final int text = 2131165481;
            public static final int text2 = 2131165482;
            public static final int time = 2131165486;
            public static final int title = 2131165491;
            public static final int action_container = 2131165198;
            public static final int action_divider = 2131165200;
            public static final int action_image = 2131165201;
            public static final int action_text = 2131165207;
            public static final int actions = 2131165208;
        }
    public static final class styleable {
            public static final int[] FontFamily = {2130837651, 2130837652, 2130837653, 2130837654, 2130837655, 2130837656};
            public static final int FontFamily_fontProviderAuthority = 0;
            public static final int FontFamily_fontProviderCerts = 1;
            public static final int FontFamily_fontProviderFetchStrategy = 2;
            public static final int FontFamily_fontProviderFetchTimeout = 3;
            public static final int FontFamily_fontProviderPackage = 4;
            public static final int FontFamily_fontProviderQuery = 5;
            public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130837649, 2130837657, 2130837658};
            public static final int FontFamilyFont_android_font = 0;
            public static final int FontFamilyFont_android_fontStyle = 2;
            public static final int FontFamilyFont_android_fontWeight = 1;
            public static final int FontFamilyFont_font = 3;
            public static final int FontFamilyFont_fontStyle = 4;
            public static final int FontFamilyFont_fontWeight = 5;
        }
}
