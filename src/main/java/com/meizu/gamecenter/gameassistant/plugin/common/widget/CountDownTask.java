/*
 * Timer tick for a CountDownEditText countdown. Each run recomputes the seconds left from the wall
 * clock and stores them on the field, then either posts message 1 for a UI refresh or stops the
 * countdown.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.util.Log;

import java.util.TimerTask;

class CountDownTask extends TimerTask {
    final CountDownEditText editText;
    final long startTime;
    final int totalSeconds;

    CountDownTask(CountDownEditText editText, long startTime, int totalSeconds) {
        this.editText = editText;
        this.startTime = startTime;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public void run() {
        Log.v("CountDownView", "System Time" + System.currentTimeMillis());

        // Measured from the start time instead of counted per tick, so late runs don't drift: a 60
        // s countdown with 12.9 s elapsed truncates to 12, leaving 48.
        int realElapsedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);

        editText.totalSeconds = totalSeconds - realElapsedSeconds;

        if (editText.totalSeconds > 0) {
            editText.handler.sendEmptyMessage(1);
        } else {
            editText.stopCountDown();
        }
    }
}
