// Stand-in for the plug-in framework's older entry class (com.qihoo360.replugin.b_2): the same roles as
// a_2 under the older name, sharing a_2's state.
package com.qihoo360.replugin;

import android.content.Context;

public class b_2 {

    /** The plug-in's own Context. */
    public static Context b() {
        return a_2.b();
    }

    /** Installs a plug-in file (see a_2.a(String)). */
    public static boolean a(String apkPath) {
        return a_2.a(apkPath);
    }
}
