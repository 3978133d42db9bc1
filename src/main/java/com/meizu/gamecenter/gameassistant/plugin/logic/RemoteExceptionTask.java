/*
 * Main-thread task that reports a failed package-info query to the caller's callback as error code
 * -1, with the RemoteException's message.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.RemoteException;

class RemoteExceptionTask implements Runnable {

    final QueryPackageInfoTask task;
    final RemoteException exception;

    RemoteExceptionTask(QueryPackageInfoTask task, RemoteException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.callback.onError(-1, exception.getMessage());
    }
}
