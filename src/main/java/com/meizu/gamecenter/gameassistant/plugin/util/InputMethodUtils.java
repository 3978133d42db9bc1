/*
 * Shows the soft keyboard for one EditText, or hides it for whichever of several EditTexts holds
 * focus, through the system InputMethodManager.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {
    public static void showKeyboard(final Context context, final EditText editText) {
        editText.requestFocus();
        // Posting defers the request until the view's message queue reaches it, after work already
        // queued such as layout. Focus is requested again there in case it moved in the meantime.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    public static boolean hideKeyboard(Context context, EditText... editTexts) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Only the first non-null field that has focus is used. No match, or an empty argument
            // list, gives false.
            for (EditText editText : editTexts) {
                if (editText != null && editText.hasFocus()) {
                    return inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
                }
            }
            return false;
        }
        return false;
    }
}
