/*
 * Main-looper handler that closes one usage session. LifecycleTracker posts message 1 one second
 * after an activity pauses; if no resume cancels it, this reports background, sends the session
 * event and resets the tracker's timestamps.
 */
package com.meizu.statsapp.v3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.statsapp.v3.utils.log.Logger;

class OnceUseHandler extends Handler {
    final UsageStatsProxy.LifecycleTracker tracker;
    final UsageStatsProxy usageStats;

    OnceUseHandler(UsageStatsProxy.LifecycleTracker tracker, Looper looper, UsageStatsProxy usageStats) {
        super(looper);
        this.tracker = tracker;
        this.usageStats = usageStats;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            // 1 is LifecycleTracker.onceUseMsg; any other what value is ignored.
            case 1:
                Logger.debug(UsageStatsProxy.TAG, "msg.what: ONCE_USE");
                //app刚启动未置前台的情况下
                if(tracker.resumeTime == 0){
                    usageStats.onForeground();
                    // Sets the session start back to tracker creation, so reportOnceUse has a
                    // nonzero start to measure from.
                    tracker.resumeTime = tracker.createTime;
                    tracker.resumeElapsed = tracker.createElapsed;
                }
                usageStats.onBackground();
                tracker.reportOnceUse();
                // Zeroing resumeTime lets the next onActivityResumed open a new session and call
                // onForeground again.
                tracker.resumeTime = tracker.pauseTime = 0;
                tracker.resumeElapsed = tracker.pauseElapsed = 0;
        }
    }
}
