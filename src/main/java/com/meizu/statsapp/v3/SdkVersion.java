package com.meizu.statsapp.v3;

/**
 * sdk 版本号
 */
public class SdkVersion {
    /**
     * sdk 版本名
     */
    public static String VERSION_NAME = "3.2.0";

    /**
     * sdk 版本号
     */
    public static int VERSION_CODE = 26;
}
