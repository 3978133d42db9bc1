/*
 * Phone code verification: the constructor reads the arguments bundle, shows an optional notice,
 * builds VerifyPhonePresenter and asks it for a code at once. The fromLogin and fromBindRequest
 * flags set there decide the hint text in initView and where the not-received link leads. A
 * watcher on the code field enables the next button once any character is typed; that button calls
 * presenter.submit(), which receives no text from this page.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.EmailVerifyBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.VerifyPhonePresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;

public class CheckPhonePage extends KeyboardAwareView<EmailVerifyBinding> {

    private VerifyPhonePresenter presenter;

    public CheckPhonePage(Context context, String name, Bundle arguments) {
        super(context, name);
        this.arguments = arguments;
        // getInt returns 0 for a missing key, so only an explicit value of 1 marks the page as
        // opened from login.
        fromLogin = arguments != null && arguments.getInt("key_from") == 1;
        if (arguments != null) {
            String noticeMsg = arguments.getString("key_notice_msg", "");
            if (!TextUtils.isEmpty(noticeMsg)) {
                showNotice(noticeMsg);
            }
        }

        presenter = new VerifyPhonePresenter(name, arguments, this, binding);
        if (arguments != null) {
            // Must be set before initView below, which uses it for the hint text; the field's
            // false initializer has already run by now and does not overwrite it.
            fromBindRequest = arguments.getBoolean("request_bind_type", false);
        }
        presenter.requestCode();
        binding.codeEdit.setText(R.string.retrieveCode);
        initView(context);
    }

    private Bundle arguments;
    private boolean fromLogin;
    private boolean fromBindRequest = false;

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.sendButton.setEnabled(isPhoneFilled());
        }
    };

    /**
     * Does nothing for null or empty text, leaving the notice hidden.
     */
    private void showNotice(String noticeMsg) {
        if (!TextUtils.isEmpty(noticeMsg)) {
            binding.noticeError.noticeText.setVisibility(VISIBLE);
            binding.noticeError.noticeText.setText(noticeMsg);
        }
    }

    private boolean isPhoneFilled() {
        return binding.vcodeEdit.getText().length() > 0;
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.verificationPhone));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tipNotice.setNoticeTextSize(12);

        binding.setClickListener(this);
        binding.sendButton.setEnabled(isPhoneFilled());
        // A bind request shows the check-by-email text; every other case shows the not-received
        // text.
        binding.emailHint.setText(fromBindRequest ? R.string.checkByEmail : R.string.noVcodeReceivedText);
    }

    @Override
    public void onFinish() {
        InputMethodUtils.hideKeyboard(context, binding.vcodeEdit);
        super.onFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_phone_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.vcodeEdit.addTextChangedListener(phoneWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                presenter.submit();
                break;

            case R.id.get_vcode:
                presenter.requestCode();
                break;

            case R.id.not_receive_vcode:
                BaseView nextPage;
                // Only a bind request not opened from login switches to email: this page is
                // dismissed and CheckEmailPage gets the same arguments. With key_from 1 and
                // request_bind_type true, NoVcodeReceivedView opens instead.
                if (fromBindRequest && !fromLogin) {
                    dismiss();
                    nextPage = new CheckEmailPage(context, name, arguments);
                } else {
                    nextPage = new NoVcodeReceivedView(context, name);
                }
                ViewsManager.showView(nextPage);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Here the width is set after super returns, the reverse of the order used in
        // CheckEmailPage.
        binding.sendButton.setWidth((int)context.getResources().getDimension(R.dimen.pay_bottom_one_btn_width));
    }
}
