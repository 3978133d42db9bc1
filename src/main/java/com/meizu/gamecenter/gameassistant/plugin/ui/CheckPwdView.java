/*
 * Shows a password check view in which the submit button is enabled only while the password field
 * holds text. A click on btn_next passes the check to a PasswordCheckPresenter, which is built
 * with the same binding, listener and request code. The title bar's back button dismisses the view
 * and reports onCancel with that request code. An optional Bundle can carry a notice message,
 * which appears above the field when it is not empty.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.PasswordDialogBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.PasswordCheckPresenter;

public class CheckPwdView extends KeyboardAwareView<PasswordDialogBinding> {
    /**
     * Receives onCancel from the back button here, and is also handed to the presenter together
     * with requestCode.
     */
    private VerifyListener callback;
    private PasswordCheckPresenter verifier;
    private int requestCode;

    /**
     * Enables submit when the field has at least one character and disables it when the field is
     * cleared. It reads the EditText directly rather than s, so the check uses the field's current
     * content.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (binding.passwordEdit.getText().length() > 0) {
                binding.submitButton.setEnabled(true);
            } else {
                binding.submitButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public CheckPwdView(Context context, String pluginId,
                           VerifyListener callback, int requestCode, Bundle bundle) {
        super(context, pluginId);
        this.callback = callback;
        this.requestCode = requestCode;
        // Uses binding right after super returns, so the base constructor must already have set
        // it.
        this.verifier = new PasswordCheckPresenter(pluginId, this, binding, callback, requestCode);
        if (bundle != null) {
            // A missing key returns the empty default, so no notice is shown.
            String msg = bundle.getString("key_notice_msg", "");
            if (!TextUtils.isEmpty(msg)) {
                showNoticeMessage(msg);
            }
        }
        initViews(context);
    }

    private void showNoticeMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            binding.noticeErrorLayout.noticeText.setVisibility(View.VISIBLE);
            binding.noticeErrorLayout.noticeText.setText(msg);
        }
    }

    public void initViews(Context context) {
        binding.setClickListener(this);
        binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPwdView.this.dismiss();
                if (CheckPwdView.this.callback != null) {
                    CheckPwdView.this.callback.onCancel(requestCode);
                }
            }
        });

        binding.titleBar.setBackText(this.context.getString(R.string.verificationPwd));
        binding.passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Starts disabled, and only inputWatcher, which is registered when the view is attached,
        // can turn it on.
        binding.submitButton.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_pwd_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.passwordEdit.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onClick(View v) {
        // The binding routes its clicks here. Only btn_next does anything, and every other id is
        // ignored.
        switch (v.getId()) {
            case R.id.btn_next:
                verifier.checkPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Every callback carries the requestCode given to the constructor, so one listener can tell
     * separate verification requests apart.
     */
    public interface VerifyListener {
        void onVerified(int requestCode);

        void onCancel(int requestCode);
    }
}
