/*
 * Shows the soft keyboard by focusing the EditText and posting the input-method request to the
 * view's queue. Hides it for whichever of several fields has focus.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    // 显示键盘
    public static void showKeyboard(final Context context, final EditText editText) {
        editText.requestFocus();
        editText.post(new ShowKeyboardRunnable(editText, context));
    }
    // 隐藏键盘
    public static boolean hideKeyboard(Context context, EditText... editTexts) {
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive()){
            // Only the first non-null focused field is used. No focused field, or an empty array,
            // gives false.
            for (EditText editText: editTexts){
                if(editText!=null && editText.hasFocus()){
                    return inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(),0);
                }
            }

        }
        return false;
    }
}
