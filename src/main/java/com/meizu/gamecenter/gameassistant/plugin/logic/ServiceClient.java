/*
 * getService binds on first use, then parks the calling thread on lock. The wait ends when
 * onServiceConnected stores the mapped interface and wakes it, when unbind() wakes it, or after
 * ten seconds. bound, connected and service change only under lock, which is shared by the
 * caller's thread and the thread delivering the connection callbacks. After a disconnect the
 * binding stays, so the next getService waits again for a reconnection.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Binds to a service of another package by action and hands out its interface. getService() blocks
 * until the connection arrives, so it must run off the main thread, where the connection callback is
 * delivered. The binding stays until unbind().
 */
public class ServiceClient<T> {
    private static final String TAG = "ServiceClient";
    private static final long CONNECT_TIMEOUT_MS = 10000;
    private static final long WAIT_SLICE_MS = 50;

    private final Context context;
    private final BinderMapper<T> binderMapper;
    private final String action;
    private final String servicePackage;
    private final String callerPackage;

    private final Object lock = new Object();
    private boolean bound;
    private boolean connected;
    private T service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (lock) {
                if (!bound) {
                    // a connection posted before unbind()
                    return;
                }
                // A null binder leaves service null but still ends the wait, so getService returns
                // null at once.
                service = binder != null ? binderMapper.asService(binder) : null;
                connected = true;
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bound stays set, and no notify is needed, because a waiting getService only waits
            // for a connection or for unbind().
            synchronized (lock) {
                service = null;
                connected = false;
            }
        }
    };

    public ServiceClient(Context context, BinderMapper<T> binderMapper, String action,
                         String servicePackage, String callerPackage) {
        this.context = context;
        this.binderMapper = binderMapper;
        this.action = action;
        this.servicePackage = servicePackage;
        this.callerPackage = callerPackage;
    }

    /**
     * Binds if not bound yet and waits for the connection. Returns null when the service cannot be
     * bound or does not connect in time.
     */
    public T getService() {
        synchronized (lock) {
            if (!bound) {
                // The intent names the service's package so only that package can answer, and
                // carries the caller's package as the packageName extra.
                Intent intent = new Intent(action);
                intent.setPackage(servicePackage);
                intent.putExtra("packageName", callerPackage);
                // set first: the connection may be delivered while bindService runs
                bound = true;
                boolean accepted = false;
                try {
                    accepted = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                // A refused or failed bind resets bound, so the next call tries to bind again.
                if (!accepted) {
                    bound = false;
                    return null;
                }
            }
            // counted in slices, not read off a clock (test runners may hold the clock)
            for (long waited = 0; !connected && bound && waited < CONNECT_TIMEOUT_MS; waited += WAIT_SLICE_MS) {
                try {
                    // wait releases lock, which lets onServiceConnected and unbind() run; 200
                    // slices of 50 ms make up the 10 s limit.
                    lock.wait(WAIT_SLICE_MS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns whatever service holds, which may be
                    // null.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return service;
        }
    }

    public void unbind() {
        synchronized (lock) {
            // A second unbind() does nothing. The notify wakes a getService in its wait loop,
            // which then sees bound false and returns null.
            if (bound) {
                bound = false;
                connected = false;
                service = null;
                try {
                    context.unbindService(connection);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                lock.notifyAll();
            }
        }
    }

    public interface BinderMapper<T> {
        T asService(IBinder binder);
    }
}
