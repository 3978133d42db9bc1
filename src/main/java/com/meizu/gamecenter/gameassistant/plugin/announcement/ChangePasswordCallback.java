/*
 * Handles the result of a password-change request for a ChangePasswordView, reading and writing
 * that view's binding, context and submitting flag directly. A true result hides the keyboard for
 * both password fields, shows a success toast and closes the view. A false result or a failure
 * shows an error toast, puts focus back on the new-password field and selects its text. Either
 * way, submitting is reset so another submit can run.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.widget.EditText;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class ChangePasswordCallback implements ResultCallback<Boolean> {
    final ChangePasswordView fragment;

    ChangePasswordCallback(ChangePasswordView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean obj) {
        if (obj) {
             KeyboardUtil.hideKeyboard(fragment.context, new EditText[]{fragment.binding.newPwdEdit, fragment.binding.newPwdConfirmWidget.getPasswordEdit()});
            ToastUtil.showCustomToast(fragment.getResources().getString(R.string.ChangePasswordSuccess));
            fragment.closeAndNotify();
        } else {
            ToastUtil.showToast(fragment.getResources().getString(R.string.serverResponseError));
            fragment.binding.newPwdEdit.requestFocus();
            fragment.binding.newPwdEdit.selectAll();
        }
        fragment.submitting = false;
    }

    @Override
    public void onFailure(int code, String msg) {
        fragment.binding.newPwdEdit.requestFocus();
        fragment.binding.newPwdEdit.selectAll();
        ToastUtil.showToast(msg);
        fragment.submitting = false;
    }

}
