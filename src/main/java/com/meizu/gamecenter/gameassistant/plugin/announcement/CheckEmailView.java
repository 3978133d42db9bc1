/*
 * Screen where the user types a code sent by email. Construction builds a
 * ModifyPasswordEmailPresenter over this view and its binding, asks it for a code right away, then
 * sets up the title bar, click routing and the submit button's starting state. Clicks are routed
 * by view id: request another code, open a NoVcodeReceivedView, or pass the typed code to the
 * presenter. The code field's text watcher is added only once the view is attached to a window.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckEmailBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.ModifyPasswordEmailPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;

public class CheckEmailView extends KeyboardAwareView<CheckEmailBinding> {
    private ModifyPasswordEmailPresenter logic;

    public CheckEmailView(Context context, String title, Bundle arguments) {
        super(context, title);
        logic = new ModifyPasswordEmailPresenter(context, title, arguments, this, binding);
        // The first code request is sent from the constructor, so each new instance triggers one
        // request before any click.
        logic.requestVerifyCode();
        binding.getVcodeView.setText(R.string.retrieveCode);
        setupViews(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_email_view;
    }

    public void setupViews(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.verificationEmail));
        binding.titleBar.setBackClickListener(new CheckEmailBackListener(this));
        binding.tipNotice.setNoticeTextSize(12);
        binding.setClickListener(this);
        // Sets only the starting state; hasInput is true once the code field holds at least one
        // character.
        binding.submitButton.setEnabled(hasInput());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.vcodeEdit.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new CheckEmailTextWatcher(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_vcode:
                logic.requestVerifyCode();
                break;
            case R.id.not_receive_vcode:
                ViewsManager.showView(new NoVcodeReceivedView(getContext(), title));
                break;
            case R.id.btn_next:
                // The code is read as typed, with no trimming or length check here; checking is
                // left to the presenter.
                String vcode = binding.vcodeEdit.getText().toString();
                logic.submitVerifyCode(vcode);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The width is read again from the dimension resource, which can resolve to a different
        // value in the new configuration; here this happens before the superclass handles the
        // change.
        binding.submitButton.setWidth((int) context.getResources().getDimension(R.dimen.pay_bottom_one_btn_width));
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        KeyboardUtil.hideKeyboard(context,binding.vcodeEdit);
        super.onDestroy();
    }

    final boolean hasInput() {
        return binding.vcodeEdit.getText().length() > 0;
    }


}
