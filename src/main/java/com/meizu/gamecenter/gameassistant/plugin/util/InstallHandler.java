/*
 * Handler bound to a given Looper. On message code 0 it starts installing the first entry of the
 * PackageInstaller's installing list, passing that entry's package name and the entry itself to
 * installPackageBase.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class InstallHandler extends Handler {

    final PackageInstaller installer;

    InstallHandler(PackageInstaller paramInstaller, Looper paramLooper) {
        super(paramLooper);
        installer = paramInstaller;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Only the head of the list is read here and nothing is removed from it; an empty
                // list just logs and does nothing else.
                if (installer.installingList.size() >= 1) {
                    installer.installPackageBase(installer.installingList.get(0).packageName, installer.installingList.get(0));
                    break;
                }else{
                    Log.i("Installer", "handleMessage: installingList size == 0");
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
