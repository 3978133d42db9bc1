// Stand-in for xUtils 3 (org.xutils.common.Callback), which no registry serves: the callback types
// the plug-in's requests use.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /**
     * Has only a no-argument constructor here, where the xUtils CancelledException takes a
     * message.
     */
    class CancelledException extends RuntimeException {
    }
}
