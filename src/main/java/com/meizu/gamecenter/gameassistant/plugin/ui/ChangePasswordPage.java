/*
 * Password change form: a shared watcher keeps the submit button in step with both password
 * fields, and a submit click runs local checks before posting the new password with the cached
 * access token. Each failed check shows a toast, clears the confirm field and stops. The
 * submitting flag, shared by the checks, the request callbacks and canSubmit, blocks a second
 * request while one is pending. A true result hides the keyboard, dismisses the page and sends a
 * broadcast; an error or a false result refocuses and selects the new-password field.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ChangePasswordBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.FlymeEmailUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PasswordValidator;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

public class ChangePasswordPage extends KeyboardAwareView<ChangePasswordBinding>{

    /**
     * Set just before the request is sent and reset in both callbacks.
     */
    private boolean submitting = false;

    public ChangePasswordPage(Context ctx, String name) {
        super(ctx, name);
        initView(ctx);
    }

    private TextWatcher formWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.submitButton.setEnabled(canSubmit());
        }
    };

    /**
     * Checks run in a fixed order and the first failure wins: with new "abc123" and confirm
     * "abc124" only the mismatch toast shows and no later check runs.
     */
    private void submitPasswordChange() {
        String newPassword = binding.newPwdEdit.getText().toString();
        String newPasswordConfirm = binding.confirmPwdWidget.getText();

        if (!newPassword.equals(newPasswordConfirm)){
            ToastUtil.showToast(context.getString(R.string.password_differ));
            binding.confirmPwdWidget.clearText();
            return;
        }

        if (!PasswordValidator.isValidPassword(newPasswordConfirm)){
            ToastUtil.showToast(context.getString(R.string.WrongPasswordToast));
            binding.confirmPwdWidget.clearText();
            return;
        }

        // Compares the confirm text with the login name after suffix removal; skipped when the
        // login name is empty, because getFlymeOrPhone then returns null.
        if (!TextUtils.isEmpty(getFlymeOrPhone()) && getFlymeOrPhone().equals(newPasswordConfirm)){
            ToastUtil.showToast(context.getString(R.string.passwordSameWithAccount));
            binding.confirmPwdWidget.clearText();
            return;
        }

        if (PasswordValidator.hasEdgeSpace(newPasswordConfirm)){
            ToastUtil.showToast(context.getString(R.string.no_blank_first_last));
            binding.confirmPwdWidget.clearText();
            return;
        }

        // This guard comes after validation, so repeated clicks during a request still show
        // validation toasts but never send a second request.
        if (submitting) {
            return;
        }
        submitting = true;

        ObjectRequest<Boolean> req = new ObjectRequest<>("https://account.example/uc/oauth/member/changePassword", Boolean.class, new ResultCallback<Boolean>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                binding.newPwdEdit.requestFocus();
                binding.newPwdEdit.selectAll();
                ToastUtil.showToast(errMsg);
                submitting = false;
            }

            @Override
            public void onSuccess(Boolean result) {
                // Only an explicit true counts as success; false shows a server-error toast and
                // leaves the page open.
                if (result) {
                    InputMethodUtils.hideKeyboard(context, binding.newPwdEdit, binding.confirmPwdWidget.getPasswordEdit());
                    ToastUtil.showCustomToast(getResources().getString(R.string.ChangePasswordSuccess));
                    finishWithBroadcast();
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.serverResponseError));
                    binding.newPwdEdit.requestFocus();
                    binding.newPwdEdit.selectAll();
                }
                // Reset on both branches so the form can be submitted again after a false result.
                submitting = false;
            }
        });
        req.putParam("newPasswordConfirm", newPasswordConfirm);
        req.putParam("newPassword", newPassword);
        req.putParam("v", "2");

        // The token comes from the user bean cached under this page's name.
        String token = UserInfoCache.getInstance().getUserBean(name).access_token;
        req.putParam("access_token", token);

        req.execute();
    }

    /**
     * Also reads submitting, but the button only reflects that when the watcher or initView calls
     * this again.
     */
    private boolean canSubmit() {
        return binding.newPwdEdit.length() > 0
                && binding.confirmPwdWidget.getPasswordEdit().getText().length() > 0
                && !submitting;
    }

    private void finishWithBroadcast() {
        // The page is dismissed before the broadcast is sent.
        dismiss();
        context.sendBroadcast(new Intent("com.flyme.systemuitools.gamemode.CLOSE_PRO_VIEW"));
    }

    public void initView(Context context) {
        binding.submitButton.setOnClickListener(this);
        binding.submitButton.setEnabled(canSubmit());
        binding.titleBar.setBackText(this.context.getString(R.string.change_pwd));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_password;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.newPwdEdit.addTextChangedListener(formWatcher);
        binding.confirmPwdWidget.addTextChangedListener(formWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submitPasswordChange();
                break;

            default:
                break;
        }
    }

    /**
     * Returns null, not an empty string, for an empty or null login name; otherwise the name
     * passed through FlymeEmailUtil.removeFlymeSuffix.
     */
    public String getFlymeOrPhone(){
        String loginName = UserInfoCache.getInstance().getUserBean(name).getLoginName();
        if(TextUtils.isEmpty(loginName)) {
            return null;
        } else {
            return FlymeEmailUtil.removeFlymeSuffix(loginName);
        }
    }
}
