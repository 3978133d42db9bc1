/*
 * Email code verification: the constructor asks VerifyEmailPresenter to send a code right away,
 * and the typed code is passed to it when the next button is clicked. A watcher on the code field
 * enables that button once any character is entered. Another click resends the code, and the
 * not-received link opens NoVcodeReceivedView. On finish the keyboard is hidden before the base
 * finish runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.EmailLoginBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.VerifyEmailPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;

public class CheckEmailPage extends KeyboardAwareView<EmailLoginBinding> {

    private VerifyEmailPresenter presenter;

    public CheckEmailPage(Context context, String name, Bundle arguments) {
        super(context, name);
        presenter = new VerifyEmailPresenter(context, name, arguments, this, binding);
        // Runs at construction, so showing the page sends a code without any click; initView runs
        // only afterwards.
        presenter.sendEmailCode();
        // codeEdit gets the retrieveCode label; the typed code is read from vcodeEdit instead.
        binding.codeEdit.setText(R.string.retrieveCode);
        initView(context);
    }

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.sendButton.setEnabled(isEmailFilled());
        }
    };

    /**
     * Despite its name this only checks that the code field is non-empty.
     */
    private boolean isEmailFilled() {
        return binding.vcodeEdit.getText().length() > 0;
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.verificationEmail));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tipNotice.setNoticeTextSize(12);

        binding.setClickListener(this);
        binding.sendButton.setEnabled(isEmailFilled());
    }

    @Override
    public void onFinish() {
        InputMethodUtils.hideKeyboard(context, binding.vcodeEdit);
        super.onFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_email_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.vcodeEdit.addTextChangedListener(emailWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The text is passed as typed, with no trimming or length check here.
                String emailCode = binding.vcodeEdit.getText().toString();
                presenter.verifyEmailCode(emailCode);
                break;

            case R.id.get_vcode:
                presenter.sendEmailCode();
                break;

            case R.id.not_receive_vcode:
                ViewsManager.showView(new NoVcodeReceivedView(getContext(), name));
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The width is reread from the dimension resource on every configuration change, before
        // super handles the change.
        binding.sendButton.setWidth((int)context.getResources().getDimension(R.dimen.pay_bottom_one_btn_width));
        super.onConfigurationChanged(newConfig);
    }
}
