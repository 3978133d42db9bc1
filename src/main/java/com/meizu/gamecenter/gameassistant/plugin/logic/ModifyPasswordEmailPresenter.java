/*
 * Drives the screen that checks the user's bound email before a password or phone step.
 * sendEmailVCode asks the server to mail a code, and EmailVCodeCallback starts the countdown.
 * checkEmailVCode submits what was typed, and CheckEmailVCodeCallback reads the package-visible
 * fields here to clear isSending, close loadingView and choose the next view. The key_from and
 * request_check_type values read at construction decide that next view.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.os.Bundle;

import com.meizu.gamecenter.gameassistant.plugin.announcement.BindPhoneView;
import com.meizu.gamecenter.gameassistant.plugin.announcement.ChangePasswordView;
import com.meizu.gamecenter.gameassistant.plugin.announcement.CheckEmailView;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.binding.CheckEmailViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CheckMailAndSendVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordEmailPresenter extends BasePresenter<CheckEmailViewBinding> {
    /**
     * Cache key for the access token, and also handed to whichever view opens next.
     */
    String account;
    private int checkType;
    boolean fromSettings;
    /**
     * True while a check request is in flight; set by checkEmailVCode and cleared by
     * CheckEmailVCodeCallback on either outcome.
     */
    boolean isSending = false;
    /**
     * The same CheckEmailView passed to super, kept as BaseView so the callback can close it.
     */
    BaseView loadingView;

    /**
     * With a null Bundle, checkType is 0 and fromSettings is false, so a passing check closes the
     * view and navigateNext opens nothing. Bundle.getInt returns 0 when key_from is missing.
     */
    public ModifyPasswordEmailPresenter(Context context2, String str, Bundle bundle, CheckEmailView checkEmailView, CheckEmailViewBinding checkEmailViewBinding) {
        super(checkEmailView, checkEmailViewBinding);
        this.loadingView = checkEmailView;
        this.account = str;
        if (bundle != null) {
            this.checkType = bundle.getInt("request_check_type", 0);
            this.fromSettings = bundle.getInt("key_from") == 1;
        }
    }

    /**
     * No address is sent, only the token and fixed type values; the address shown later comes from
     * the reply. No in-flight guard applies here, so each call sends another request.
     */
    public void sendEmailVCode() {
        JsonRequest<CheckMailAndSendVCodeBean> jsonRequest = new JsonRequest<>("https://auth-one.example/uc/oauth/vcode/checkMailAndSendEmailVCode", CheckMailAndSendVCodeBean.class, new EmailVCodeCallback(this));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("vCodeTypeValue", "25");
        hashMap.put("action", "modifyPassword");
        hashMap.put("access_token", UserBeanCache.getInstance().getUserBean(this.account).access_token);
        jsonRequest.addParams(hashMap);
        jsonRequest.execute();
    }

    public void checkEmailVCode(String str) {
        // A call made while a check is pending is dropped, along with its code string.
        if (!this.isSending) {
            this.isSending = true;
            JsonRequest<Result> jsonRequest = new JsonRequest<>("https://auth-one.example/uc/oauth/vcode/checkBindEmailValid", Result.class, new CheckEmailVCodeCallback(this));
            Map<String, String> hashMap = new HashMap<>();
            // str is sent as given; no empty or length check is made here.
            hashMap.put("vcode", str);
            hashMap.put("access_token", UserBeanCache.getInstance().getUserBean(this.account).access_token);
            jsonRequest.addParams(hashMap);
            jsonRequest.execute();
        }
    }

    final void showError(String str, boolean z) {
        ((CheckEmailViewBinding) this.binding).tipNotice.showNotice(str, z);
    }

    /**
     * Example: checkType 1000 opens ChangePasswordView, 1001 opens BindPhoneView, and any other
     * value opens nothing; CheckEmailVCodeCallback has already closed the current view by then.
     */
    final void navigateNext() {
        if (this.checkType == 1000) {
            ViewsManager.showView(new ChangePasswordView(this.context, this.account));
        } else if (this.checkType == 1001) {
            ViewsManager.showView(new BindPhoneView(this.context, this.account));
        }
    }
}
