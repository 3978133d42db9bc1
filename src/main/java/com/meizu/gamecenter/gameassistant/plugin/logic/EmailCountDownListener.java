/*
 * Updates the email-check screen's text around the code countdown, reaching the presenter's
 * binding and context through the EmailVCodeCallback that created it, as owner.owner.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckEmailViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;

class EmailCountDownListener implements CountDownEditText.CountDownListener {
    /**
     * The address from the server reply, not typed by the user.
     */
    final String email;
    final EmailVCodeCallback owner;

    EmailCountDownListener(EmailVCodeCallback emailVCodeCallback, String str) {
        this.owner = emailVCodeCallback;
        this.email = str;
    }

    /**
     * The notice is the localized text with the address appended directly, so any space or
     * punctuation between them must come from the string resource.
     */
    @Override
    public void onStart() {
        ((CheckEmailViewBinding) this.owner.owner.binding).emailSendTip.setText(this.owner.owner.context.getString(R.string.alreadySendEmail).concat(this.email));
    }

    @Override
    public void onFinish() {
        ((CheckEmailViewBinding) this.owner.owner.binding).getVcodeView.setText(R.string.retrieveCode);
    }
}
