/*
 * Touch handler shared by both question spinners. It ignores a press that comes too soon after the
 * last one and hides the keyboard for both answer fields.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.MotionEvent;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;

class QuestionTouchListener implements View.OnTouchListener {
    final SetSecurityQuestionView owner;

    QuestionTouchListener(SetSecurityQuestionView view) {
        owner = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long now = System.currentTimeMillis();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // swallow presses that follow the previous one within 500 ms
            if (now - owner.lastClickTime < 500) {
                // Returning true consumes the press, so the spinner does not react to it.
                return true;
            }
            // Only ACTION_DOWN updates lastClickTime, which starts at 0, so the first press always
            // passes. For example, a press stored at 1000 ms makes a press at 1300 ms be
            // swallowed, since 300 < 500.
            owner.lastClickTime = System.currentTimeMillis();
        }
        // Runs for every event that was not swallowed. Returning false then lets the spinner
        // handle the event normally.
        KeyboardUtil.hideKeyboard(owner.context, owner.binding.answerOne, owner.binding.answerTwo);
        return false;
    }
}
