/*
 * Checks the password typed into a CheckPwdViewBinding against a remote service before push
 * notifications are closed. verifyPassword sends the text with the account's access token and a
 * close_push action. VerifyPasswordCallback then reads listener, parentView and position from this
 * presenter, and calls showError when the password is rejected.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.Binding.CheckPwdViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.announcement.CheckPwdView;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证密码是否正确
 */
public class PushClosePresenter extends BasePresenter<CheckPwdViewBinding> {

    /**
     * VerifyPasswordCallback reads these: it closes parentView and passes position to listener
     * once the password is accepted, skipping the listener when it is null.
     */
    CheckPwdView.CheckPwdListener listener;
    BaseView parentView;
    int position;
    private String accountId;



    public PushClosePresenter(String accountId, BaseView parentview, CheckPwdViewBinding binding, CheckPwdView.CheckPwdListener listener,
                               int position) {
        super(parentview, binding);
        this.parentView = parentview;
        this.accountId = accountId;
        this.listener = listener;
        this.position = position;
    }

    public void verifyPassword(){

        String password = binding.passwordEdit.getText().toString();

        StringRequest verifyRequest = new StringRequest("https://i.vendoros.example/uc/oauth/member/isValidPasswordByAction",
                new VerifyPasswordCallback(this));
        Map<String, String> params = new HashMap<>();
        // Reading access_token throws if the cache has no user bean for accountId.
        params.put("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);
        params.put("pwd", password);
        params.put("action", "close_push");
        verifyRequest.addParams(params);
        verifyRequest.execute();
    }

    /**
     * The flag is passed straight to the tip widget's showTip; every caller shown here passes
     * false.
     */
    final void showError(String msg, boolean activeState){
        binding.tipNotice.showTip(msg, activeState);
    }



}
