/*
 * Reads installed-package details through the PackageManager and file sizes from disk. Failures
 * become default values (false, 0 or an empty string) rather than exceptions, and the package
 * lookups log them.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class AppPackageUtils {
    public static final String TAG = "as";

    public static final boolean isAppInstalled(Context context, String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and the catch turns that into false.
            if (context.getPackageManager().getApplicationInfo(packageName, 0) != null) {
                return true;
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage() + " not Found");
        }
        return false;
    }

    public static final int getVersionCode(String packageName, Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            Log.w(TAG, e.getMessage() + " not Found");
            return 0;
        }
    }

    public static final String getVersionName(String packageName, Context context) {
        try {
            // versionName can itself be null when the package declares none. The empty string is
            // returned only when the lookup throws.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            Log.w(TAG, e);
            return "";
        }
    }

    public static final long getFileSize(String filePath) {
        try {
            File f = new File(filePath);
            // Returns 0 for a missing path, a directory, a null path (the exception is caught) or
            // an empty file, so a caller cannot tell these cases apart.
            if (f.exists() && f.isFile()) {
                return f.length();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
