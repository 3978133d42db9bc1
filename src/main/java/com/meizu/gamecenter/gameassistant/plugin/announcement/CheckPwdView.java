/*
 * Password check screen that reports back to its caller through CheckPwdListener, tagged with an
 * index the caller supplies. Construction stores the listener and index and hands both to a
 * PushClosePresenter with the binding. It then shows an optional notice from key_notice_msg and
 * sets up the views. The submit button starts disabled and CheckPwdTextWatcher enables it once
 * text is typed; tapping it asks the presenter to verify the password.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckPwdBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.PushClosePresenter;

public class CheckPwdView extends KeyboardAwareView<CheckPwdBinding> {
    private PushClosePresenter logic;
    /**
     * Package-private so CheckPwdBackListener can read it and index; it may be null, which that
     * listener checks before calling it.
     */
    CheckPwdListener listener;
    int index;

    public CheckPwdView(Context context, String title, CheckPwdListener listener, int index, Bundle arguments) {
        super(context, title);
        this.listener = listener;
        this.index = index;
        logic = new PushClosePresenter(title, this, binding, listener, index);
        if (arguments != null) {
            String notice = arguments.getString("key_notice_msg", "");
            if (!TextUtils.isEmpty(notice)) showNotice(notice);
        }
        setupViews(context);
    }

    public void setupViews(Context context) {
        binding.setClickListener(this);
        binding.titleBar.setBackClickListener(new CheckPwdBackListener(this));
        binding.titleBar.setBackText(this.context.getString(R.string.verificationPwd));
        // The keyboard action shows as Done, since this is the only field on the screen.
        binding.passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Starts disabled; the watcher added in onAttachedToWindow turns it on once the field has
        // text.
        binding.submitButton.setEnabled(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.passwordEdit.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new CheckPwdTextWatcher(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                logic.verifyPassword();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_pwd_view;
    }

    private void showNotice(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            binding.noticeErrorLayout.noticeText.setVisibility(View.VISIBLE);
            binding.noticeErrorLayout.noticeText.setText(msg);
        }
    }

    /**
     * Both callbacks receive the index given to the constructor, so one listener can tell which
     * screen reported.
     */
    public interface CheckPwdListener {
        void onNext(int index);
        void onBack(int index);
    }
}
