/*
 * Phone binding form: one watcher on the phone field drives countDownEdit and the confirm button,
 * another on the code field refreshes the confirm button. Clicks go to BindPhoneLogic, either as a
 * code request or as the bind call. The presenter is built in the constructor before initView, so
 * it exists before any listener is wired. On finish the keyboard is hidden for both fields before
 * the base finish runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.PhoneLoginBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.BindPhoneLogic;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;

public class BindPhonePage extends KeyboardAwareView<PhoneLoginBinding> {

    private BindPhoneLogic presenter;

    public BindPhonePage(Context context, String name) {
        super(context, name);
        presenter = new BindPhoneLogic(context, name, this, binding);
        initView(context);
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // countDownEdit follows only the phone length, so it can be enabled while the code
            // field is still empty.
            binding.countDownEdit.setEnabled(isPhoneValid());
            binding.sendButton.setEnabled(isFormFilled());
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits to the code field refresh this button; phoneWatcher refreshes it as well.
            binding.sendButton.setEnabled(isFormFilled());
        }
    };

    /**
     * A length check only: "1380013800" (10 characters) gives false, and any 11 or more
     * characters, digits or not, gives true.
     */
    private boolean isPhoneValid() {
        String str = binding.phoneEdit.getText().toString();
        if(str.length() >= 11) {
            return true;
        }
        return false;
    }

    private boolean isFormFilled() {
        // Needs a phone of at least 11 characters and a non-empty code; 11 digits with an empty
        // code keeps the button disabled.
        return isPhoneValid() && binding.vcodeEdit.getText().length() > 0;
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.bindTelephoneTittle));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.phoneEdit.setHint(R.string.telephone);
        binding.tipNotice.setNoticeTextSize(12);

        binding.setClickListener(this);
        // Forced off at start instead of using isPhoneValid, so the phone watcher must fire before
        // it can be enabled.
        binding.countDownEdit.setEnabled(false);
        binding.sendButton.setEnabled(isFormFilled());
    }

    @Override
    public void onFinish() {
        InputMethodUtils.hideKeyboard(context, binding.phoneEdit, binding.vcodeEdit);
        super.onFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.phoneEdit.addTextChangedListener(phoneWatcher);
        binding.vcodeEdit.addTextChangedListener(codeWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendVcodeEditText:
                presenter.requestVcode();
                break;

            case R.id.btn_ok:
                presenter.bindPhone();
                break;

            default:
                break;
        }
    }
}
