/*
 * Two PackageManager lookups: whether a package is installed, and the package info stored in an
 * APK file on disk. Both report failure as false or null instead of throwing.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class PackageUtil {

    /**
     * 查询包名是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; the empty catch
            // turns that, and any other exception, into false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * 获取加载apk的pkg info
     */
    public static final PackageInfo getArchiveInfo(Context context, String fileName) {
        try {
            File apkfile = new File(fileName);
            // A missing path or a directory returns null before PackageManager is asked, and
            // getPackageArchiveInfo returns null for a file it cannot parse.
            if (!apkfile.isFile() || !apkfile.exists()) {
                return null;
            }
            PackageManager pm = context.getPackageManager();
            return pm.getPackageArchiveInfo(fileName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
