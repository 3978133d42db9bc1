/*
 * Drives the screen that checks the user's phone with an SMS code before a later account step. The
 * fromSettings flag, read once from the Bundle, picks one of two backends for both sending and
 * checking: a signed request with app_id, uid and sign fields, or a token-only request with a
 * prefixed phone. Requests run through JsonRequest, and the callback classes call back into the
 * package-private final methods here to start the countdown, focus the input, show errors or
 * finish. After a passing check, checkType decides which view opens next.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.announcement.BindPhoneView;
import com.meizu.gamecenter.gameassistant.plugin.announcement.ChangePasswordView;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckPhoneViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.bean.VCodeData;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CompleteToast;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter2 extends BasePresenter<CheckPhoneViewBinding> {
    /**
     * Key used to look up the user and the game config in the caches for every request.
     */
    private String account;
    private BaseView loadingView;
    private int checkType;
    private boolean fromSettings;
    /**
     * Set true by submitVerifyCode; while it stays true, further submits send nothing.
     */
    boolean isSending = false;
    /**
     * Taken from the cached user at construction, so codes are sent to and checked against this
     * number, not anything typed on this screen.
     */
    String phone;

    /**
     * With a null Bundle, fromSettings stays false and checkType stays 0, so the token-only
     * endpoints are used and a passing check closes the view without opening another. Example:
     * key_from 0 and request_check_type 1000 use the token-only endpoints and lead to
     * ChangePasswordView.
     */
    public BindPhonePresenter2(String account, Bundle bundle, View view, CheckPhoneViewBinding checkPhoneViewBinding) {
        super(view, checkPhoneViewBinding);
        this.account = account;
        this.loadingView = (BaseView) view;
        this.phone = UserBeanCache.getInstance().getUserBean(account).phone;
        if (bundle != null) {
            this.fromSettings = bundle.getInt("key_from", 0) == 1;
            this.checkType = bundle.getInt("request_check_type", 0);
        }
    }

    /**
     * Sending has no in-flight guard, unlike submitVerifyCode, so each call issues another
     * request.
     */
    public void requestVerifyCode() {
        if (this.fromSettings) {
            sendGiftVerifyCode();
        } else {
            sendPhoneVCode();
        }
    }

    public void submitVerifyCode() {
        if (!this.isSending) {
            this.isSending = true;
            if (this.fromSettings) {
                checkGiftVerifyCode();
            } else {
                checkPhoneVCode();
            }
        }
    }

    private void sendGiftVerifyCode() {
        JsonRequest<GiftVCodeBean> jsonRequest = new JsonRequest<>("https://service.example/game/account/retrieve_verify_code", GiftVCodeBean.class, new GiftVCodeCallback(this));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", this.phone);
        hashMap.put("type", "5");
        hashMap.put("app_id", GameConfigCache.getInstance().getGameConfig(this.account).app_id);
        hashMap.put("access_token", UserBeanCache.getInstance().getUserBean(this.account).access_token);
        hashMap.put("uid", UserBeanCache.getInstance().getUserBean(this.account).user_id);
        // The sign covers only the five fields put before it, with the game's app_key, so any new
        // field must be added above this call to be signed.
        hashMap.put("sign", SignUtil.sign(hashMap, GameConfigCache.getInstance().getGameConfig(this.account).app_key));
        jsonRequest.addParams(hashMap);
        jsonRequest.execute();
    }

    private void sendPhoneVCode() {
        JsonRequest<VCodeData> jsonRequest = new JsonRequest<>("https://auth-two.example/uc/oauth/vcode/sendSmsVCodeForCheckPhone", VCodeData.class, new GetCodeCallback(this));
        Map hashMap = new HashMap();
        // Unlike the gift endpoint, the phone goes out with a "0086:" prefix and no sign field;
        // only the access token goes with it.
        hashMap.put("phone", "0086:" + this.phone);
        hashMap.put("vCodeTypeValue", "24");
        hashMap.put("access_token", UserBeanCache.getInstance().getUserBean(this.account).access_token);
        jsonRequest.addParams(hashMap);
        jsonRequest.execute();
    }

    private void checkGiftVerifyCode() {
        JsonRequest<GiftVCodeBean> jsonRequest = new JsonRequest<>("https://service.example/game/account/check_verify_code", GiftVCodeBean.class, new GiftCodeCallback(this));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", this.phone);
        hashMap.put("type", "5");
        hashMap.put("app_id", GameConfigCache.getInstance().getGameConfig(this.account).app_id);
        hashMap.put("access_token", UserBeanCache.getInstance().getUserBean(this.account).access_token);
        hashMap.put("uid", UserBeanCache.getInstance().getUserBean(this.account).user_id);
        // The code is read from the input field at call time; an empty field is still sent.
        hashMap.put("verify_code", ((CheckPhoneViewBinding) this.binding).vcodeEdit.getText().toString());
        hashMap.put("sign", SignUtil.sign(hashMap, GameConfigCache.getInstance().getGameConfig(this.account).app_key));
        // version is added after the sign call, so the signature covers phone, type, app_id,
        // access_token, uid and verify_code but not version.
        hashMap.put("version", "1");
        jsonRequest.addParams(hashMap);
        jsonRequest.execute();
    }

    private void checkPhoneVCode() {
        JsonRequest<Result> jsonRequest = new JsonRequest<>("https://auth-two.example/uc/oauth/vcode/checkBindPhoneValid", Result.class, new CheckPhoneVCodeCallback(this));
        Map hashMap = new HashMap();
        hashMap.put("phone", "0086:" + this.phone);
        hashMap.put("vcode", ((CheckPhoneViewBinding) this.binding).vcodeEdit.getText().toString());
        hashMap.put("access_token", UserBeanCache.getInstance().getUserBean(this.account).access_token);
        jsonRequest.addParams(hashMap);
        jsonRequest.execute();
    }

    /**
     * The settings path hides the keyboard and shows a success toast before closing; the other
     * path closes first and then may open a follow-up view.
     */
    final void onVerifySuccess() {
        if (this.fromSettings) {
            KeyboardUtil.hideKeyboard(this.context, new EditText[]{((CheckPhoneViewBinding) this.binding).vcodeEdit});
            CompleteToast.makeText(this.context, this.context.getString(R.string.verificationPhoneSuccess), 0).show();
            this.loadingView.close();
            return;
        }
        this.loadingView.close();
        // Only 1000 and 1001 open a view; any other checkType, including the default 0, just
        // leaves the screen closed.
        if (this.checkType == 1000) {
            ViewsManager.showView(new ChangePasswordView(this.context, this.account));
        } else if (this.checkType == 1001) {
            ViewsManager.showView(new BindPhoneView(this.context, this.account));
        }
    }

    /**
     * Passes a count of 60 and a PhoneCountDownListener to the code button's countdown.
     */
    final void startCountDown() {
        ((CheckPhoneViewBinding) this.binding).getVcodeView.startCountDown(60, new PhoneCountDownListener(this));
    }

    final void focusVCodeInput() {
        ((CheckPhoneViewBinding) this.binding).vcodeEdit.requestFocus();
    }

    /**
     * z goes straight to the notice widget; GiftVCodeCallback passes true for request failures and
     * false when the server answers with result false.
     */
    final void showError(String str, boolean z) {
        ((CheckPhoneViewBinding) this.binding).tipNotice.showNotice(str, z);
    }
}
