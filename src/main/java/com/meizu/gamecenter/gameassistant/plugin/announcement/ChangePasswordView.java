/*
 * Lets the user change the password: two input fields feed local checks, then a JSON request that
 * ChangePasswordCallback handles. A shared watcher enables the confirm button only while both
 * fields hold text and no request is in flight. The submitting flag blocks repeat requests, and
 * closeAndNotify closes the view and then sends a broadcast.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ChangePasswordBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.FlymeEmailUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.PasswordValidator;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

/**
 * 修改密码
 */
public class ChangePasswordView extends KeyboardAwareView<ChangePasswordBinding> {
    /**
     * Set to true when a request is sent; blocks repeat sends and makes canSubmit false.
     */
    boolean submitting = false;

    public ChangePasswordView(Context context, String identifier) {
        super(context, identifier);
        initView(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_password;
    }

    public void initView(Context context) {
        binding.confirmButton.setOnClickListener(this);
        // Both fields start empty, so the button starts disabled.
        binding.confirmButton.setEnabled(canSubmit());
        binding.titleBar.setBackText(this.context.getString(R.string.change_pwd));
        binding.titleBar.setBackClickListener(new ChangePasswordBackClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both fields share one watcher, since canSubmit reads them together.
        binding.newPwdEdit.addTextChangedListener(passwordWatcher);
        binding.newPwdConfirmWidget.addTextChangedListener(passwordWatcher);
    }

    /**
     * Checks run in order and the first failure shows a toast and marks the confirm field:
     * mismatch, invalid password, same as the account name, then leading or trailing space. Only
     * input that passes all four reaches the submitting guard.
     */
    private void submitPasswordChange() {
        String password = binding.newPwdEdit.getText().toString();
        String passwordConfirm = binding.newPwdConfirmWidget.getText();
        if (!password.equals(passwordConfirm)) {
            ToastUtil.showToast(context.getString(R.string.password_differ));
            binding.newPwdConfirmWidget.showInputError();
        } else if (!PasswordValidator.isValidPassword(passwordConfirm)) {
            ToastUtil.showToast(context.getString(R.string.WrongPasswordToast));
            binding.newPwdConfirmWidget.showInputError();
        } else if (!TextUtils.isEmpty(getFlymeOrPhone()) && getFlymeOrPhone().equals(passwordConfirm)) {
            ToastUtil.showToast(context.getString(R.string.passwordSameWithAccount));
            binding.newPwdConfirmWidget.showInputError();
        } else if (PasswordValidator.hasLeadingOrTrailingSpace(passwordConfirm)) {
            ToastUtil.showToast(context.getString(R.string.no_blank_first_last));
            binding.newPwdConfirmWidget.showInputError();
        } else if (!submitting) {
            submitting = true;
            // The confirmation and the new password are sent with v=2 and the cached user's access
            // token.
            JsonRequest<Boolean> request = new JsonRequest<>("https://account.example/uc/oauth/member/changePassword",
                    Boolean.class, new ChangePasswordCallback(this));
            request.addParam("newPasswordConfirm", passwordConfirm);
            request.addParam("newPassword", password);
            request.addParam("v", "2");
            request.addParam("access_token", UserBeanCache.getInstance().getUserBean(identifier).access_token);
            request.execute();
        }
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            binding.confirmButton.setEnabled(canSubmit());
        }
    };

    /**
     * Both fields must be non-empty and no request pending; for example, text in both while
     * submitting is true still gives false.
     */
    final boolean canSubmit() {
        return binding.newPwdEdit.length() > 0 &&
                binding.newPwdConfirmWidget.getPasswordEdit().getText().length() > 0 &&
                !submitting;
    }

    /**
     * Returns null for an empty login name, otherwise the name after
     * FlymeEmailUtil.removeFlymeSuffix.
     */
    public String getFlymeOrPhone() {
        String phoneOrFlyme = UserBeanCache.getInstance().getUserBean(identifier).getLoginName();
        if (TextUtils.isEmpty(phoneOrFlyme)) {
            return null;
        } else {
            return FlymeEmailUtil.removeFlymeSuffix(phoneOrFlyme);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submitPasswordChange();
                break;
        }
    }

    /**
     * The view closes first, then a broadcast with the given action goes out.
     */
    final void closeAndNotify() {
        close();
        context.sendBroadcast(new Intent("com.flyme.systemuitools.gamemode.CLOSE_PRO_VIEW"));
    }
}
