/*
 * Installs a package by calling PackageManager.installPackage through reflection on the manager
 * taken from the context at construction. The method is looked up at run time by name and its four
 * parameter types, so its absence shows up as NoSuchMethodException instead of failing to compile.
 * Each failure type is logged under tag and turned into false, and the observer is passed through
 * to receive whatever callbacks the platform sends.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class PackageManagerUtil {
    private String tag = "PackageManagerUtil";
    private PackageManager packageManager = null;

    public PackageManagerUtil(Context context) {
        // The context must be non-null; the manager obtained here is used by every later call.
        this.packageManager = context.getPackageManager();
    }

    /**
     * The method is resolved through Class.getMethod and invoked by reflection, so every
     * lookup or invocation failure is logged and turned into false. A true result means only that
     * the invocation returned without throwing.
     */
    public boolean installPackage(Uri packageURI, IPackageInstallObserver observer, int flags, String installerPackageName) {
        boolean result = true;
        try {
            // getMethod searches only public methods, including inherited ones, on the runtime
            // class of the manager.
            packageManager.getClass().getMethod("installPackage", Uri.class, IPackageInstallObserver.class, int.class, String.class)
                    .invoke(packageManager, packageURI, observer, flags, installerPackageName);
        } catch (SecurityException e) {
            Log.e(tag, "No permission to invoke PackageManager.installPackage", e);
            return false;
        } catch (NoSuchMethodException e) {
            Log.e(tag, "No such method: PackageManager.installPackage", e);
            return false;
        } catch (IllegalArgumentException e) {
            Log.e(tag, "Illegal argument to invoke PackageManager.installPackage", e);
            return false;
        } catch (IllegalAccessException e) {
            Log.e(tag, "Illegal access to invoke PackageManager.installPackage", e);
            return false;
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps an exception thrown inside installPackage itself,
            // not a failure of the lookup.
            Log.e(tag, "Failed to invoke PackageManager.installPackage", e);
            return false;
        }
        return result;
    }
}
