// Stand-in for the plug-in framework's entry class (com.qihoo360.replugin.a_2) that the host program
// provides at run time: a by-name binder registry, the host's and the plug-in's Context, and plug-in
// file installation. Whoever plays the host (the example host, tests) sets the two contexts.
package com.qihoo360.replugin;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    private static final String TAG = "RePluginStandIn";
    private static final Map<String, IBinder> binders = new ConcurrentHashMap<>();
    private static final List<String> installs = new ArrayList<>();
    private static volatile Context hostContext;
    private static volatile Context pluginContext;

    /** Registers a binder under a global name, replacing any earlier one. */
    public static boolean a(String name, IBinder binder) {
        if (name == null || binder == null) {
            return false;
        }
        binders.put(name, binder);
        Log.i(TAG, "binder registered: " + name);
        return true;
    }

    /** The host's side of the registry: the binder registered under name, or null. */
    public static IBinder getBinder(String name) {
        return binders.get(name);
    }

    /** The host program's Context. */
    public static Context a() {
        return hostContext;
    }

    /** The plug-in's own Context. */
    public static Context b() {
        return pluginContext;
    }

    public static void setHostContext(Context context) {
        hostContext = context;
    }

    public static void setPluginContext(Context context) {
        pluginContext = context;
    }

    /** Installs a plug-in file: records the path and answers whether the file is there to install. */
    public static boolean a(String apkPath) {
        boolean exists = apkPath != null && new File(apkPath).isFile();
        synchronized (installs) {
            if (exists) {
                installs.add(apkPath);
            }
        }
        Log.i(TAG, "install " + apkPath + (exists ? ": recorded" : ": no such file"));
        return exists;
    }

    /** The plug-in files installed so far, oldest first. */
    public static List<String> installedPaths() {
        synchronized (installs) {
            return new ArrayList<>(installs);
        }
    }
}
