/*
 * Keeps CheckPwdView's submit button enabled only while its password field holds at least one
 * character, checking on every text change.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.text.Editable;
import android.text.TextWatcher;

class CheckPwdTextWatcher implements TextWatcher {
    final CheckPwdView owner;

    CheckPwdTextWatcher(CheckPwdView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deleting the last character, for example, brings the length to zero and disables the
        // button again.
        if (owner.binding.passwordEdit.getText().length() > 0)
            owner.binding.submitButton.setEnabled(true);
        else
            owner.binding.submitButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
