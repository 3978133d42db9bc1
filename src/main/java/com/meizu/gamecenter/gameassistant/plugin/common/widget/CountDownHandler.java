/*
 * Applies countdown updates to a CountDownEditText on the handler's thread. Message 1 shows the
 * seconds left, taken from the field's totalSeconds. Message 2 re-enables the field, restores the
 * get-code label and tells its listener the countdown is done.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.os.Handler;
import android.os.Message;

import com.meizu.gamecenter.gameassistant.plugin.R;

class CountDownHandler extends Handler {
    final CountDownEditText editText;

    CountDownHandler(CountDownEditText editText) {
        this.editText = editText;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                editText.setText(String.format(editText.getResources().getString(R.string.second),
                        editText.totalSeconds));
                break;
            case 2:
                editText.setEnabled(true);
                editText.setText(R.string.getCode);
                editText.listener.onCountDownFinished();
                break;
        }
    }
}
