/*
 * Binder callback for a package-info query that forwards results and errors to the ServiceCallback
 * held by the owning QueryPackageInfoTask, and ignores intent replies.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.Bundle;

import com.meizu.account.IAuthCallback;

class QueryCallback extends IAuthCallback.Stub {
    final QueryPackageInfoTask task;

    QueryCallback(QueryPackageInfoTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onResult(Bundle data) {
        task.callback.onResult(data);
    }

    @Override
    public void onError(int code, String error) {
        task.callback.onError(code, error);
    }

    @Override
    public void onIntent(Bundle data) {
        //nothing todo
    }
}
