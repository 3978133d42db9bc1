/*
 * Main-thread task that reports a missing auth service to the package-info caller as error -1 with
 * a fixed message.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

class ServiceExceptionTask implements Runnable {

    final QueryPackageInfoTask task;

    ServiceExceptionTask(QueryPackageInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onError(-1, "服务异常");
    }
}
