/*
 * Text view that counts down seconds after start. It stays disabled while counting and is
 * re-enabled with its get-code label when the count ends or stop is called. A Timer task on a
 * background thread works out the remaining time and sends messages to a Handler. Only the Handler
 * changes the view and calls the listener's onFinish.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownEditText extends TextView {

    private Timer timer;
    private TimerTask timerTask;
    private int totalSeconds = -1;
    private int remainingSeconds = 0;
    private boolean counting = false;
    private CountDownListener listener;

    public CountDownEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Both constructors come here, so start always has a Timer to schedule on.
        timer = new Timer();
    }

    /**
     * Uses the constructing thread's looper, normally the UI thread. Message 1 shows
     * remainingSeconds in the countdown label; message 2 restores the view and calls
     * listener.onFinish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CountDownEditText.this
                            .setText(String.format(getResources().getString(
                                    R.string.second), remainingSeconds));
                    break;
                case 2:
                    CountDownEditText.this.setEnabled(true);
                    CountDownEditText.this.setText(R.string.getCode);
                    listener.onFinish();
                    break;
            }
        }
    };

    /**
     * Sends the finish message only while a task is scheduled. A second call, or a call before
     * start, changes no text and does not call onFinish.
     */
    public void stop() {
        counting = false;
        totalSeconds = -1;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Ignores non-positive seconds. The listener must not be null, since onStart is called right
     * after scheduling. A second start cancels the previous task without calling onFinish.
     */
    public void start(final int seconds, CountDownListener listener) {
        if (seconds > 0) {
            this.listener = listener;
            totalSeconds = seconds;
            remainingSeconds = seconds;
            final long startTime = System.currentTimeMillis();
            setEnabled(false);
            setText(String.format(getResources().getString(R.string.second), totalSeconds));
            counting = true;
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.v("CountDownView", "System Time" + System.currentTimeMillis());
                    // Elapsed wall-clock time sets the count, not the number of ticks, so late
                    // ticks don't drift. With start(60), 2.5 s elapsed shows 58; at 60 s the count
                    // reaches 0 and stop runs.
                    int offset = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    remainingSeconds = seconds - offset;
                    if (remainingSeconds > 0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        stop();
                    }
                }
            };
            timer.schedule(timerTask, 0L, 1000L);
            this.listener.onStart();
        }
    }

    public interface CountDownListener {
        void onStart();

        void onFinish();
    }
}
