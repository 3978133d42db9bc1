/*
 * Asks the account auth service, off the main thread, for information about one package and passes
 * a QueryCallback that relays the answer to the caller's ServiceCallback. If the service is
 * missing or the call throws, an error with code -1 is posted to the main thread instead. The
 * connector is unbound after the background step.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthService;

class QueryPackageInfoTask extends AsyncTask<Void, Void, Void> {
    final ServiceController controller;
    final String packageName;
    final ServiceController.ServiceCallback callback;

    QueryPackageInfoTask(ServiceController controller, String packageName, ServiceController.ServiceCallback callback) {
        this.controller = controller;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle args = new Bundle();
        // The package name travels in a Bundle under the key packageName.
        args.putString("packageName", packageName);
        IAccountAuthService service = controller.serviceConnector.getService();
        QueryCallback queryCallback = new QueryCallback(this);
        if (service != null) {
            try {
                service.queryPackageInfo(args, queryCallback);
            } catch (RemoteException e) {
                Log.w("ServiceController", e);
                controller.runOnMainThread(new RemoteExceptionTask(this, e));
            }
        } else {
            controller.runOnMainThread(new ServiceExceptionTask(this));
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground, whatever its outcome.
        controller.serviceConnector.unbind();
    }
}
