/*
 * Reacts to the phone-binding screen's code countdown by locking the phone field while it runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BindPhoneViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;

class CountDownButtonListener implements CountDownEditText.CountDownListener {
    final BindPhonePresenter presenter;

    CountDownButtonListener(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Editing is blocked so the number cannot change while a code sent to it is pending.
     */
    @Override
    public void onStart() {
        ((BindPhoneViewBinding) presenter.binding).phoneEdit.setEnabled(false);
    }

    /**
     * Re-enables the field and relabels the button with the retrieve text so a new code can be
     * requested.
     */
    @Override
    public void onFinish() {
        ((BindPhoneViewBinding) presenter.binding).phoneEdit.setEnabled(true);
        ((BindPhoneViewBinding) presenter.binding).getVcodeView.setText(R.string.retrieveCode);
    }
}
