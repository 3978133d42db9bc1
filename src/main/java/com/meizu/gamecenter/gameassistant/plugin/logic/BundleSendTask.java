/*
 * Runnable that passes a Bundle to the auth service's executeRequest with a callback that can
 * start an Intent sent back by the service. A thrown RemoteException or a missing service each
 * posts its own task to the main thread through the controller.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthService;

class BundleSendTask implements Runnable {

    final ServiceController controller;
    final Bundle bundle;

    BundleSendTask(ServiceController controller, Bundle bundle) {
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        IAccountAuthService service = controller.serviceConnector.getService();
        ServiceBundleCallback callback = new ServiceBundleCallback(this);
        if (service != null) {
            try {
                service.executeRequest(bundle, callback);
            } catch (RemoteException e) {
                Log.w("ServiceController", e);
                controller.runOnMainThread(new RemoteErrorTask(this));
            }
        } else {
            // A null service skips the remote call entirely.
            controller.runOnMainThread(new ServiceUnavailableTask(this));
        }
    }
}
