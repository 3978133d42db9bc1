/*
 * Real-name verification form where the user enters a name and an ID number. One InputTextWatcher
 * keeps the submit button enabled only while both fields are non-empty. A tap on the submit button
 * hands the form to CertificationPresenter. Leaving by the title-bar back arrow or by the back key
 * logs the same abandon event.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.AuthIdViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.CertificationPresenter;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

/**
 * 实名认证
 */
public class AuthIdPage extends KeyboardAwareView<AuthIdViewBinding> {

    private CertificationPresenter authPresenter;

    /**
     * One watcher instance serves both inputs, because it rechecks both fields whichever one
     * changed.
     */
    private TextWatcher textWatcher = new InputTextWatcher(this);
    public AuthIdPage(Context context, String gamePkg) {
        super(context, gamePkg);
        initView(context);
    }

    public void initView(Context context){
        authPresenter = new CertificationPresenter(gamePkg, this, binding);
        binding.titleBar.setBackText(this.context.getResources().getString(R.string.auth_id));
        binding.titleBar.setBackClickListener(new AbandonClickListener(this));
        binding.setCallback(this);
        binding.nameInput.setNextFocusForwardId(R.id.id_num);
        binding.nameInput.requestFocus();
        // Sets the starting state, because the watcher is attached only in onAttachedToWindow and
        // has not run yet.
        binding.submitButton.setEnabled(isInputValid());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.nameInput.addTextChangedListener(textWatcher);
        binding.idNumInput.addTextChangedListener(textWatcher);
    }

    final boolean isInputValid(){
        return binding.nameInput.getText().length() > 0 && binding.idNumInput.getText().length() > 0;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; clicks from any other id have no effect.
        switch (v.getId()){
            case R.id.btn_auth_submit:
                StatsManager.newEvent().setAction("click_auth_submit").send();
                authPresenter.submit();
                break;
        }
    }

    @Override
    public boolean handleBackPress() {
        StatsManager.newEvent().setAction("action_abandon_auth").send();
        // The event is logged before delegating, so it is sent whether or not the superclass
        // consumes the press.
        return super.handleBackPress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_id_view;
    }
}
