/*
 * Updates BindPhonePresenter2's screen at the two edges of the SMS resend countdown. The start
 * shows the sent notice with a masked phone number, and the end relabels the get-code view.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;

class SmsCountDownListener implements CountDownEditText.CountDownListener {

    final BindPhonePresenter2 presenter;

    SmsCountDownListener(BindPhonePresenter2 presenter){
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Masks the middle four digits of each run of eleven digits, for example 13812345678
        // becomes 138****5678; text with no such run is shown unchanged.
        String showNumber = presenter.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        presenter.binding.emailSendTip.setText(presenter.context.getString(R.string.alreadySendSms).concat(showNumber));
    }

    @Override
    public void onFinish() {
        presenter.binding.getVcodeView.setText(R.string.retrieveCode);
    }
}
