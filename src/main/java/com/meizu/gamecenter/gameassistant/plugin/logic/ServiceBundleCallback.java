/*
 * Binder callback for executeRequest that ignores results and errors. When the service replies
 * with a Bundle holding an intent entry, it asks the controller to start that Intent.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.account.IAuthCallback;

class ServiceBundleCallback extends IAuthCallback.Stub {
    final BundleSendTask task;

    ServiceBundleCallback(BundleSendTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onResult(Bundle data) {
        // intentionally empty
    }

    @Override
    public void onError(int code, String message) {
        // intentionally empty
    }

    @Override
    public void onIntent(Bundle data) {
        // Bundles without the intent key are ignored.
        if (data.containsKey("intent")) {
            task.controller.startIntent((Intent) data.getParcelable("intent"));
        }
    }
}
