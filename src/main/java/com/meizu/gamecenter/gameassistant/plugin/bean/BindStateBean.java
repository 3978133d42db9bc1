/*
 * Observable data-binding model for account security settings: phone binding, security question,
 * email and identity-verification states. Setters that take a Context resolve the matching display
 * text, and for identity verification a color, from resources. They then call
 * notifyPropertyChanged with numeric property ids so bound views refresh. setBindEmailState
 * notifies nothing. The notice flag reads as false while both the phone and security-question
 * states are 1.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;

public class BindStateBean extends BaseObservable {
    public static final int NOT_LOAD = 0;
    public static final int ENABLE = 1;
    public static final int DISABLE = 2;
    private boolean noticeVisible = false;
    private int mBindEmailState = 0;
    private int mSecurityQuestionState = 0;
    private int bindPhoneState = 0;
    private int authIdState = 0;
    private String bindPhoneContent;
    private String bindPhoneSummary;
    private String securityQuestionContent;
    private String authTip;
    private int authTipColor;

    public int getAuthIdState() {
        return this.authIdState;
    }

    public String getAuthTip() {
        return this.authTip;
    }

    public int getAuthTipColor() {
        return this.authTipColor;
    }

    public int getBindEmailState() {
        return this.mBindEmailState;
    }

    public String getBindPhoneContent() {
        return this.bindPhoneContent;
    }

    public int getBindPhoneState() {
        return this.bindPhoneState;
    }

    public String getBindPhoneSummary() {
        return this.bindPhoneSummary;
    }

    public String getSecurityQuestionContent() {
        return this.securityQuestionContent;
    }

    public int getSecurityQuestionState() {
        return this.mSecurityQuestionState;
    }

    /**
     * Reading the flag while both states are 1 clears the stored flag, so setNoticeVisible(true)
     * is overridden on the next read for as long as both stay 1.
     */
    public boolean isNoticeVisible() {
        if(this.bindPhoneState == 1 && this.mSecurityQuestionState == 1) {
            this.noticeVisible = false;
        }

        return this.noticeVisible;
    }

    /**
     * State 1 picks the verified text and subText color, and state 2 picks the not-verified text
     * and red. Any other value stores the state but keeps the previous tip and color. Both
     * properties are notified in every case.
     */
    public void setAuthIdState(int authIdState, Context context) {
        this.authIdState = authIdState;
        if(authIdState == 1) {
            this.authTip = context.getResources().getString(R.string.ok_auth_id);
            this.authTipColor = context.getResources().getColor(R.color.subText_color);
        } else if(authIdState == 2) {
            this.authTip = context.getResources().getString(R.string.not_auth_id);
            this.authTipColor = context.getResources().getColor(R.color.red);
        }

        this.notifyPropertyChanged(2);
        this.notifyPropertyChanged(3);
    }

    public void setBindEmailState(int mBindEmailState) {
        this.mBindEmailState = mBindEmailState;
    }

    public void setBindPhoneState(int bindPhoneState, String userKey, Context context) {
        // The bean returned by getUserBean for userKey is dereferenced directly, so a bean must
        // exist for that key.
        String phone = UserInfoCache.getInstance().getUserBean(userKey).phone;
        // a bound state without a known phone number is ignored
        if(bindPhoneState != 1 || !TextUtils.isEmpty(phone)) {
            this.bindPhoneState = bindPhoneState;
            // Only state 1 writes bindPhoneSummary, so states 0 and 2 keep whatever summary was
            // set before.
            if(bindPhoneState == 0) {
                this.bindPhoneContent = context.getResources().getString(R.string.defaultTipForBindPhone);
            } else if(bindPhoneState == 1) {
                this.bindPhoneContent = context.getResources().getString(R.string.modifyBindTelephone);
                // The summary is the bound_phone text followed directly by the phone number.
                this.bindPhoneSummary = context.getResources().getString(R.string.bound_phone) + phone;
                this.notifyPropertyChanged(6);
            } else {
                this.bindPhoneContent = context.getResources().getString(R.string.bindTelephone);
            }

            this.notifyPropertyChanged(5);
            // The notice property is notified as well because isNoticeVisible depends on
            // bindPhoneState.
            this.notifyPropertyChanged(16);
        }
    }

    public void setNoticeVisible(boolean noticeVisible) {
        this.noticeVisible = noticeVisible;
        this.notifyPropertyChanged(16);
    }

    /**
     * State 1 shows the modify text, state 2 the set text, and any other value the default tip.
     * The notice property is notified too because visibility depends on this state.
     */
    public void setSecurityQuestionState(int mSecurityQuestionState, Context context) {
        this.mSecurityQuestionState = mSecurityQuestionState;
        if(this.mSecurityQuestionState == 1) {
            this.securityQuestionContent = context.getResources().getString(R.string.modify_security_question);
        } else if(this.mSecurityQuestionState == 2) {
            this.securityQuestionContent = context.getResources().getString(R.string.set_security_question);
        } else {
            this.securityQuestionContent = context.getResources().getString(R.string.defaultTipForSecuritQuestion);
        }

        this.notifyPropertyChanged(19);
        this.notifyPropertyChanged(16);
    }
}
