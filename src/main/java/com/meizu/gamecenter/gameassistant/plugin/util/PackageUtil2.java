/*
 * Static helpers that query the package manager for install state and version data, launch a fixed
 * game-center activity, and read file sizes. Each method catches its own failures and returns a
 * fallback value instead of throwing.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;

public class PackageUtil2 {
    public static final String tag = PackageUtil2.class.getSimpleName();
    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static int cachedVersionCode = -1;

    public static int cachedVersionMajor = -1;

    public final static boolean isPackageInstalled(Context context, String packageName) {
        boolean exist = false;
        try {
            // A missing package makes getApplicationInfo throw; the catch logs it and false is
            // returned.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info != null) {
                exist = true;
            }
        } catch (Exception ex) {
            Log.w(tag, ex.getMessage() + " not Found");
        }
        return exist;
    }

    public final static int getVersionCode( String pkgname, Context context) {
        // Stays 0 when the lookup fails, so 0 also means the package was not found.
        int ver = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgname, 0);
            ver = info.versionCode;
        } catch (Exception ex) {
            Log.w(tag, ex.getMessage() + " not Found");
        }
        return ver;
    }
    public final static String getVersionName( String pkgname, Context context) {
        // An empty string is returned when the lookup fails.
        String ver = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgname, 0);
            ver = info.versionName;
        } catch (Exception ex) {
            Log.w(tag, ex);
        }
        return ver;
    }
    public static boolean startGameCenterNoExit(Context context){
        boolean back = true;
        try {
            Intent intent = new Intent();
            // NEW_TASK is required when starting an activity from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.meizu.flyme.gamecenter");
            ComponentName cpt = new ComponentName("com.meizu.flyme.gamecenter", "com.meizu.flyme.gamecenter.NoExitsActivity");
            intent.setComponent(cpt);
            // Unlike ActivityLauncher, an exception from this setForceMode call jumps to the
            // catch. The activity is then not started and false is returned.
            IntentInvoker.on(intent).call("setForceMode", true).get();
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            back = false;
        }
        return back;
    }
    public final static long getFileSize(String filePath) {
        try {
            File file = new File(filePath);
            // Missing paths and directories give 0. So does any exception, such as a null path
            // making the File constructor throw.
            if (file.exists() && file.isFile()) {
                return file.length();
            }
            return 0l;
        } catch (Exception e){
            return 0l;
        }
    }
}
