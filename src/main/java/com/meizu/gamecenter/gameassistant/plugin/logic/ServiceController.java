/*
 * Reaches an account authorization service over Binder through ServiceClient and issues requests
 * to it off the main thread. Each request fetches the service proxy on a worker thread and passes
 * an IAccountAuthCallback stub for replies. Local failures are posted to the main thread through a
 * Handler. invokeService runs on a shared thread pool and never unbinds. queryPackage and
 * invokeServiceAsync run as AsyncTasks and unbind in onPostExecute. Intents that the service
 * returns are launched with the stored Context.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthCallback;
import com.meizu.account.IAccountAuthService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServiceController {

    private ServiceClient<IAccountAuthService> serviceClient;

    protected Context context;

    /**
     * Static, so every instance shares it; at most four invokeService jobs run at once and the
     * rest wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Bound to the context's main looper, so runnables posted from pool, AsyncTask or Binder
     * threads all run on the UI thread.
     */
    private Handler mainHandler;

    public ServiceController(Context context) {
        this.context = context;
        this.mainHandler = new Handler(context.getMainLooper());
        // Turns the raw IBinder that ServiceClient receives into a typed proxy through the AIDL
        // Stub.asInterface.
        ServiceClient.BinderMapper<IAccountAuthService> binderMapper = new ServiceClient.BinderMapper<IAccountAuthService>() {

            @Override
            public IAccountAuthService asService(IBinder iBinder) {
                return IAccountAuthService.Stub.asInterface(iBinder);
            }
        };
        // Passes the service identifiers and this app's package name along with the mapper.
        serviceClient = new ServiceClient<>(context, binderMapper,
                "com.meizu.account.auth.service",
                "com.meizu.gamecenter.service",
                context.getPackageName());
    }

    /**
     * Called from the Binder callback thread when the service asks for a screen; any launch
     * failure is caught and logged so it cannot escape into the callback.
     */
    private void startIntent(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("ServiceController", e);
            postToMain(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    private void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The params bundle is sent unchanged; only onIntent acts on a reply.
     */
    public void invokeService(final Bundle params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                IAccountAuthService mService = serviceClient.getService();
                IAccountAuthCallback.Stub serviceCallback = new IAccountAuthCallback.Stub() {
                    @Override
                    public void onSuccess(Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onError(int code, String message) throws RemoteException {

                    }

                    @Override
                    public void onIntent(Bundle bundle) throws RemoteException {
                        // Launches only when the reply carries the "intent" key; the cast assumes
                        // that parcelable is an Intent.
                        if (bundle.containsKey("intent")) {
                            startIntent((Intent) bundle.getParcelable("intent"));
                        }
                    }
                };
                // Returns right after a successful startRequest, so the main-thread post below
                // runs only when the proxy was null or the call threw.
                if (mService != null) {
                    try {
                        mService.startRequest(params, serviceCallback);
                        return;
                    } catch (RemoteException e) {
                        Log.w("ServiceController", e);
                    }
                }
                postToMain(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Success and service-side errors arrive on whatever thread the stub is called on, while local
     * failures are posted to the main thread, so the callback may run on either.
     */
    public void queryPackage(final String packageName, final ServiceCallback callback) {
        AsyncTask<Void, ?, Void> asyncTask = new AsyncTask<Void, Object, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Bundle data = new Bundle();
                // The package to look up goes under the "packageName" key of the request bundle.
                data.putString("packageName", packageName);
                IAccountAuthService mService = serviceClient.getService();
                IAccountAuthCallback.Stub serviceCallback = new IAccountAuthCallback.Stub() {
                    @Override
                    public void onSuccess(Bundle bundle) throws RemoteException {
                        callback.onSuccess(bundle);
                    }

                    @Override
                    public void onError(int code, String message) throws RemoteException {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onIntent(Bundle bundle) throws RemoteException {

                    }
                };
                // When the proxy is missing or the call throws, the callback gets code -1: with
                // the exception message in the first case, and a fixed message when there is no
                // service.
                if (mService != null) {
                    try {
                        mService.queryPackage(data, serviceCallback);
                    } catch (RemoteException e) {
                        Log.w("ServiceController", e);
                        postToMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-1, e.getMessage());
                            }
                        });
                    }
                } else {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, "服务异常");
                        }
                    });
                }
                return null;
            }


            // Runs on the main thread once doInBackground returns, after the query has been
            // dispatched, and releases the binding.
            @Override
            protected void onPostExecute(Void aVoid) {
                serviceClient.unbind();
            }
        };
        asyncTask.execute();
    }

    /**
     * Works like invokeService but uses sendRequest on an AsyncTask, whose plain execute() is
     * serial on modern Android. Every reply is ignored, and a RemoteException is only logged.
     */
    public void invokeServiceAsync(final Bundle params) {
        AsyncTask<Void, ?, Void> asyncTask = new AsyncTask<Void, Object, Void>() {

            @Override
            protected Void doInBackground(Void... params1) {
                IAccountAuthService mService = serviceClient.getService();
                IAccountAuthCallback.Stub serviceCallback = new IAccountAuthCallback.Stub() {
                    @Override
                    public void onSuccess(Bundle bundle) throws RemoteException {

                    }

                    @Override
                    public void onError(int code, String message) throws RemoteException {

                    }

                    @Override
                    public void onIntent(Bundle bundle) throws RemoteException {
                    }
                };
                if (mService != null) {
                    try {
                        mService.sendRequest(params, serviceCallback);
                    } catch (RemoteException e) {
                        Log.w("ServiceController", e);
                    }
                }
                return null;
            }

            // Unbinds on the main thread after sendRequest has been dispatched or skipped.
            @Override
            protected void onPostExecute(Void aVoid) {
                serviceClient.unbind();
            }
        };
        asyncTask.execute();
    }

    /**
     * Receives queryPackage results; code -1 marks failures raised in this class rather than by
     * the service.
     */
    public interface ServiceCallback {
        void onSuccess(Bundle data);

        void onError(int code, String message);
    }
}
