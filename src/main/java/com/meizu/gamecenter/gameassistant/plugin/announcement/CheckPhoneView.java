/*
 * Screen where the user types a code sent to their phone, backed by BindPhonePresenter2. The
 * constructor reads the arguments bundle: key_from equal to 1 marks the flow as coming from
 * registration, key_notice_msg shows a notice above the form, and request_bind_type decides where
 * the "not received" link leads. It then requests a code at once and sets up the views. That link
 * either opens NoVcodeReceivedView or, for a bind-type request that did not start at registration,
 * swaps this screen for CheckEmailView with the same arguments.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckPhoneBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.BindPhonePresenter2;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;

public class CheckPhoneView extends KeyboardAwareView<CheckPhoneBinding> {
    private BindPhonePresenter2 logic;
    private boolean isFromRegister;
    private Bundle arguments;

    private boolean requestBindType = false;

    public CheckPhoneView(Context context, String title, Bundle arguments) {
        super(context, title);
        this.arguments = arguments;
        // With null arguments, the flow counts as not from registration, no notice is shown and
        // requestBindType stays false.
        isFromRegister = arguments != null && arguments.getInt("key_from") == 1;
        if (arguments != null) {
            String notice = arguments.getString("key_notice_msg", "");
            if (!TextUtils.isEmpty(notice)) {
                showNotice(notice);
            }
        }
        logic = new BindPhonePresenter2(title, arguments, this, binding);
        // This flag must be read before setupViews, which uses it to choose the link text.
        if (arguments != null) requestBindType = arguments.getBoolean("request_bind_type", false);
        logic.requestVerifyCode();
        binding.getVcodeView.setText(R.string.retrieveCode);
        setupViews(context);
    }

    public void setupViews(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.verificationPhone));
        binding.titleBar.setBackClickListener(new CheckPhoneBackListener(this));
        binding.tipNotice.setNoticeTextSize(12);
        binding.setClickListener(this);
        binding.submitButton.setEnabled(hasInput());
        // Example: request_bind_type true gives the check-by-email label; false or missing gives
        // the no-code-received label.
        binding.emailTextView.setText(requestBindType ? R.string.checkByEmail : R.string.noVcodeReceivedText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.vcodeEdit.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new CheckPhoneTextWatcher(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_vcode:
                logic.requestVerifyCode();
                break;
            case R.id.not_receive_vcode:
                // Only requestBindType true with isFromRegister false switches to email checking;
                // a bind-type request that came from registration still opens NoVcodeReceivedView.
                if (!requestBindType || isFromRegister)
                    ViewsManager.showView(new NoVcodeReceivedView(context, title));
                else {
                    // This screen is closed before the email screen is shown, and the same
                    // arguments bundle is passed on to it.
                    close();
                    ViewsManager.showView(new CheckEmailView(context, title, arguments));
                }
                break;
            case R.id.btn_next:
                // Unlike CheckEmailView, no code string is passed here; the presenter was given
                // the binding when it was built.
                logic.submitVerifyCode();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_phone_view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Here the width is set again after the superclass has handled the change.
        binding.submitButton.setWidth((int) context.getResources().getDimension(R.dimen.pay_bottom_one_btn_width));
    }

    @Override
    public void onDestroy() {
        KeyboardUtil.hideKeyboard(context,binding.vcodeEdit);
        super.onDestroy();
    }

    final boolean hasInput() {
        return binding.vcodeEdit.getText().length() > 0;
    }

    private void showNotice(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            binding.noticeErrorLayout.noticeText.setVisibility(View.VISIBLE);
            binding.noticeErrorLayout.noticeText.setText(msg);
        }
    }
}
