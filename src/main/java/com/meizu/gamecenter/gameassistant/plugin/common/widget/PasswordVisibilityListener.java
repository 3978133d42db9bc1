/*
 * Switches a PasswordWidget's edit field between visible and masked text when its toggle changes,
 * putting the caret back where it was.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordWidget passwordWidget;

    PasswordVisibilityListener(PasswordWidget passwordWidget) {
        this.passwordWidget = passwordWidget;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The caret position defaults to the end of the text, and a focused field uses its current
        // selection end instead, captured before the input type changes. For example, a caret
        // after the third character of "secret" returns to 3.
        int restoreSelection = passwordWidget.passwordEdit.length();
        if (passwordWidget.passwordEdit.hasFocus()) {
            restoreSelection = passwordWidget.passwordEdit
                    .getSelectionEnd();
        }
        // The visible-password variation shows the characters while still marking the field as a
        // password for the keyboard.
        if (isChecked) {
            passwordWidget.passwordEdit
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordWidget.passwordEdit
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The caret is restored only on a focused field, where it is visible to the user.
        if (passwordWidget.passwordEdit.hasFocus()) {
            passwordWidget.passwordEdit.setSelection(restoreSelection);
        }
    }
}
