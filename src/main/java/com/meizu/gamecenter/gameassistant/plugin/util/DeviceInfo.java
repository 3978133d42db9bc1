/*
 * Queries installed-package metadata through the Context's PackageManager and builds a locale tag
 * from the default Locale. Every package lookup swallows its exception and falls back to an empty
 * string, 0 or false. The account-package check caches its first answer in a static field.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class DeviceInfo {
    /**
     * Null means not yet checked. Once set, it is never cleared, so later installs or removals go
     * unseen.
     */
    private static Boolean meizuAccountInstalled = null;

    /**
     * 获取指定包名 (packageName) 应用的版本名称 (versionName)
     *
     * @param packageName 包名
     * @return 应用的版本名称 (versionName)
     */
    public final static String getVersionName(String packageName, Context context) {
        try {
            // A package that isn't installed throws here, and the method returns an empty string
            // instead.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            Log.w("DeviceInfo", e);
        }
        return "";
    }

    /**
     * 获取指定包名 (packageName) 应用的版本号 (versionCode)
     *
     * @param packageName 包名
     * @return 应用的版本号 (versionCode)
     */
    public final static int getVersionCode(String packageName, Context context) {
        try {
            // Same lookup as getVersionName; 0 is returned when it fails.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            Log.w("DeviceInfo", e);
        }
        return 0;
    }

    /**
     * Example: language zh with country CN gives zh-CN. An empty country leaves a trailing hyphen,
     * as in zh-.
     */
    public static String getLocaleTag() {
        String localeTag = "";
        if (!TextUtils.isEmpty(Locale.getDefault().getLanguage())) {
            localeTag += Locale.getDefault().getLanguage().toLowerCase()
                    + "-";
        }
        if (!TextUtils.isEmpty(Locale.getDefault().getCountry().toUpperCase())) {
            localeTag += Locale.getDefault().getCountry().toUpperCase();
        }
        return localeTag;
    }

    public static boolean isMeizuAccountInstalled(Context context) {
        if (meizuAccountInstalled == null) {
            meizuAccountInstalled = isPackageInstalled(context,
                    "com.meizu.account");
        }
        return meizuAccountInstalled;
    }

    public static final boolean isPackageInstalled(Context context, String pckg) {
        try {
            // A missing package throws from getApplicationInfo, and the empty catch turns that
            // into false.
            if (context.getPackageManager().getApplicationInfo(pckg, 0) != null)
                return true;
        } catch (Exception e) {
        }
        return false;
    }
}
