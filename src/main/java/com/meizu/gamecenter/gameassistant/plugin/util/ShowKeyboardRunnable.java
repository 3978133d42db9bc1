/*
 * Runnable, posted to an EditText's queue, that focuses the field again and asks the input method
 * manager to show the soft keyboard with no flags.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 延迟显示软键盘
 */

final class ShowKeyboardRunnable implements Runnable {
    final EditText editText;
    final Context context;

    ShowKeyboardRunnable(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void run() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
