/*
 * Lifecycle callback that, on each resume, posts a PostedRefreshRunnable to a handler on the main
 * looper, so the view cleanup runs on the UI thread; onCreate and onDestroy do nothing.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.os.Handler;
import android.os.Looper;

import com.meizu.base.lifecycle.LifecycleCallback;

public class MainThreadTask extends LifecycleCallback {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        handler.post(new PostedRefreshRunnable(this));
    }

    @Override
    public void onDestroy() {
    }
}
