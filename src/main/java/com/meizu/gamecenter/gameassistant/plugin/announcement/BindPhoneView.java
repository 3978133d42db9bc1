/*
 * Lets the user rebind a phone number: type a number, request a verification code, enter it and
 * submit. BindPhonePresenter does the sending and binding through the same binding. Two text
 * watchers enable the code button only for a long enough number and the submit button only when
 * the code field is also filled. The watchers are attached in onAttachedToWindow, and the keyboard
 * is hidden on destroy.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BindPhoneViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.BindPhonePresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;

/**
 * 手机号重新绑定
 */
public class BindPhoneView extends KeyboardAwareView<BindPhoneViewBinding> {

    private BindPhonePresenter bindPhoneLogic;

    public BindPhoneView(Context context, String identifier) {
        super(context, identifier);
        // Created before initView so that clicks wired there always find a presenter.
        bindPhoneLogic = new BindPhonePresenter(context, identifier, this, binding);
        initView(context);
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.bindTelephoneTittle));
        binding.titleBar.setBackClickListener(new BindPhoneBackClickListener(this));
        binding.phoneEdit.setHint(R.string.telephone);
        binding.tipNotice.setNoticeTextSize(12.0F);
        binding.setClickListener(this);
        // The code button starts off until phoneWatcher sees a valid number; submit starts from
        // canSendCode, which is false while both fields are empty.
        binding.getVcodeView.setEnabled(false);
        binding.submitButton.setEnabled(canSendCode());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.phoneEdit.addTextChangedListener(phoneWatcher);
        binding.vcodeEdit.addTextChangedListener(codeWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendVcodeEditText:
                bindPhoneLogic.sendVCode();
                break;
            case R.id.btn_ok:
                bindPhoneLogic.bindPhone();
                break;
        }
    }

    /**
     * Runs on code field edits and only rechecks the submit button, because the code does not
     * affect the send-code button.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            binding.submitButton.setEnabled(canSendCode());
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Phone edits update both buttons, since canSendCode depends on the phone check too.
            binding.getVcodeView.setEnabled(isPhoneValid());
            binding.submitButton.setEnabled(canSendCode());
        }
    };

    @Override
    public void onDestroy() {
        // The keyboard is hidden for both fields before the parent tears the view down.
        KeyboardUtil.hideKeyboard(context, binding.phoneEdit, binding.vcodeEdit);
        super.onDestroy();
    }

    final boolean isPhoneValid() {
        // Checks length only: 10 characters gives false and 11 gives true, whatever the characters
        // are.
        return binding.phoneEdit.getText().toString().length() >= 11;
    }

    final boolean canSendCode() {
        return isPhoneValid() && binding.vcodeEdit.getText().length() > 0;
    }
}
