/*
 * Submits a prepared Bundle to the bound account auth service off the main thread, with a callback
 * that ignores every reply, then unbinds the connector once the background step ends.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthService;

class BundleSendAsyncTask extends AsyncTask<Void, Void, Void> {
    final ServiceController controller;
    final Bundle bundle;

    BundleSendAsyncTask(ServiceController controller, Bundle data) {
        this.controller = controller;
        this.bundle = data;
    }

    @Override
    protected Void doInBackground(Void... params) {
        IAccountAuthService service = controller.serviceConnector.getService();
        SilentCallback callback = new SilentCallback(this);
        // With no bound service the request is dropped silently, and a RemoteException is only
        // logged.
        if (service != null) {
            try {
                service.submitRequest(bundle, callback);
            } catch (RemoteException e) {
                Log.w("ServiceController", e);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground returns, so the unbind happens whether or
        // not submission succeeded.
        controller.serviceConnector.unbind();
    }
}
