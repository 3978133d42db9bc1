/*
 * Drives an account security settings screen. The constructor sets the auto-login switch from a
 * stored preference and starts a security-setting request. When the cached auth-id state is 0, it
 * also starts an identity-certification request. Each fetch first disables its screen items and
 * resets the matching states in the user's bindStateBean to 0. SecuritySettingsCallback and
 * AuthCheckCallback receive the replies, and refreshButtons enables items from those cached
 * states.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.text.TextUtils;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.Binding.AccountSettingBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecuritySettingData;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.HttpRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;
import com.meizu.gamecenter.gameassistant.plugin.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class SecuritySettingsPresenter extends BasePresenter<AccountSettingBinding> {

    /**
     * Key into UserBeanCache and GameConfigCache for every lookup this presenter makes.
     */
    String accountId;

    public SecuritySettingsPresenter(View parentView, String accountId, AccountSettingBinding binding) {
        super(parentView, binding);

        this.accountId = accountId;
        // The switch is only ever set to checked here; when auto-login is off, it keeps whatever
        // state the layout gave it.
        Switch btn_switch = (Switch) binding.accountItem.findViewById(R.id.btn_switch);
        if (isAutoLoginEnabled()) {
            btn_switch.setChecked(true);
        }
        // The listener is attached after setChecked, so the initial value is applied before any
        // change listener is registered.
        btn_switch.setOnCheckedChangeListener(new AutoLoginCheckListener(this));

        fetchSecuritySetting();

        // State 0 triggers the certification fetch; any other auth-id state skips it.
        if (UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.getAuthIdState() == 0) {
            fetchAuthInfo();
        }

    }

    /**
     * 获取用户绑定手机，密保问题等的状态
     */
    private HttpRequest fetchSecuritySetting(){

        // Resetting both states to 0 first means refreshButtons keeps these items disabled until
        // something stores a non-zero state.
        binding.bindPhoneItem.setEnabled(false);
        binding.securityItem.setEnabled(false);
        binding.noticeItem.setEnabled(false);

        UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.setBindPhoneState(0, accountId, context);
        UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.setSecurityQuestionState(0, context);

        JsonRequest<SecuritySettingData> securityRequest = new JsonRequest<SecuritySettingData>("https://member.vendor.example/uc/oauth/member/getUserSecuritySetting",
                SecuritySettingData.class,
                new SecuritySettingsCallback(this));
        securityRequest.addParam("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);
        securityRequest.execute();

        return securityRequest;
    }

    private void fetchAuthInfo() {

        binding.authTipItem.setEnabled(false);
        UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.setAuthIdState(0, context);

        String user_id = UserBeanCache.getInstance().getUserBean(accountId).user_id;
        // The user id is appended to the request path and is also sent as the uid parameter.
        JsonRequest<AuthInfo> request = new JsonRequest<AuthInfo>("https://api.game.vendor.example/game/flyme/certification/" + user_id,
                AuthInfo.class,
                new AuthCheckCallback(this));
        // Reading app_id throws if the config cache has no entry for accountId.
        String app_id = GameConfigCache.getInstance().getGameConfig(accountId).app_id;

        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("uid", user_id);
        params.put("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);

        request.addParams(params);
        request.execute();

    }

    public void refreshButtons(){
        // The phone item follows the bind-phone state alone: 0 disables it and any other value
        // enables it.
        if(UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.getBindPhoneState() == 0){
            binding.bindPhoneItem.setEnabled(false);
        }else{
            binding.bindPhoneItem.setEnabled(true);
        }

        // The security-question state controls two items together, securityItem and noticeItem.
        if(UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.getSecurityQuestionState() == 0){
            binding.securityItem.setEnabled(false);
            binding.noticeItem.setEnabled(false);
        }else{
            binding.securityItem.setEnabled(true);
            binding.noticeItem.setEnabled(true);
        }
    }

    /***
     * check密保问题状态，显示提示
     */
    private void showNotice(String content){
        // Null or empty content leaves both the notice flag and the text unchanged.
        if(!TextUtils.isEmpty(content)){

            UserBeanCache.getInstance().getUserBean(accountId).bindStateBean.setNoticeVisible(true);
            binding.noticeText.setText(content);
        }
    }

    /**
     * 是否开启了自动登录
     * @return initial value true
     */
    private boolean isAutoLoginEnabled(){
        // The preference defaults to true, so auto-login counts as on until the key is stored as
        // false; the int round-trip gives back the same boolean.
        int status = PreferenceHelper.getBoolean("key_auto_login", true, context) ? 1 : 0;
        return status !=0;
    }


}
