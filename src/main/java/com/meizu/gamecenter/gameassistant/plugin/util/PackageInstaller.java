/*
 * Runs package installs one at a time through PackageManagerUtil, and the head of installQueue is
 * the install in progress. installPackage appends a request and starts it only when the queue was
 * empty. When an install ends, its InstallObserver reports to the callback, drops the head and
 * posts message 0, and the main-thread handler then starts the new head if there is one. A failed
 * start is reported with -1001 and advances the queue the same way.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PackageInstaller {

    private Context context;
    private PackageManagerUtil installHelper;
    private List<InstallObserver> installQueue = new ArrayList<>();
    /**
     * Message 0 starts the queue head. It is posted after each finished or failed install, and on
     * an empty queue it only logs.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (installQueue.size() >= 1) {
                    installPackageBase(installQueue.get(0).packageName, installQueue.get(0));
                } else {
                    Log.i("Installer", "handleMessage: installingList size == 0");
                }
            }
            super.handleMessage(msg);
        }
    };


    public PackageInstaller(Context context) {
        this.context = context;
        installHelper = new PackageManagerUtil(context);
    }


    private final void installPackageBase(String packageName, InstallObserver observer) {
        Log.d("Installer", "installPackageBase");
        // A false return means the install never started, so no observer call will follow. This
        // method must therefore report the failure, dequeue the entry and trigger the next one
        // itself.
        if (!installHelper.installPackage(observer.uri, observer,
                2, context.getPackageName())) {
            if (null != observer.callback)
                observer.callback.onResult(context, observer.uri, packageName, -1001);
            synchronized (installQueue) {
                if (installQueue.size() > 0)
                    installQueue.remove(0);
                if (installQueue.size() > 0)
                    handler.sendEmptyMessage(0);
            }
        }

    }

    public final void installPackage(String packageName, Uri uri, InstallCallback callback) {
        Log.d("Installer", "installPackage，packageName = " + packageName + ",param=" + uri);
        synchronized (installQueue) {
            boolean isInclude = false;
            // A request whose URI path matches a queued one is dropped without any callback, even
            // when its packageName differs.
            for (InstallObserver observer : installQueue) {
                if (observer.uri.getPath().equals(uri.getPath()))
                    isInclude = true;
            }
            if (!isInclude) {
                InstallObserver observer = new InstallObserver(packageName, uri, callback);
                installQueue.add(observer);
                // Size 1 means nothing was running, so the new entry starts at once; otherwise it
                // waits for the handler.
                if (installQueue.size() == 1) {
                    installPackageBase(packageName, installQueue.get(0));
                }
            }
        }
    }


    /**
     * onResult does nothing by default. Subclasses override it to receive the URI, the package
     * name and the result code, which is -1001 when the install could not start.
     */
    public abstract static class InstallCallback {
        public void onResult(Context context, Uri file, String packageName, int result) {
        }
    }

    private class InstallObserver extends IPackageInstallObserver.Stub {

        public Uri uri;
        public InstallCallback callback;
        public String packageName;

        private InstallObserver(String packageName, Uri uri, InstallCallback callback) {
            this.uri = uri;
            this.callback = callback;
            this.packageName = packageName;
        }

        @Override
        public void packageInstalled(String pkgName, int returnCode) {
            Log.d("Installer", "packageInstalled,returnCode=" + returnCode);
            // The callback runs before the head is removed, so this entry is still queued while it
            // executes.
            if (null != callback)
                callback.onResult(context, uri, pkgName, returnCode);
            synchronized (installQueue) {
                if (installQueue.size() > 0)
                    installQueue.remove(0);
            }
            handler.sendEmptyMessage(0);
        }
    }
}
