/*
 * Drives the bind-phone screen: it sends an SMS verification code, binds or replaces the account's
 * phone, reports the outcome as an event and updates the screen. Requests take their access token
 * from the user cache keyed by packageName, and the phone number is sent with a "0086:" prefix.
 * Alongside the two request methods, the presenter has helpers that update the screen: a 60-step
 * countdown, tip display with field refocusing, and a success path that stores the new phone and
 * closes the view.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.Event;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GrowthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.VCodeData;
import com.meizu.gamecenter.gameassistant.plugin.binding.BindPhoneViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CompleteToast;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends BasePresenter<BindPhoneViewBinding>{

    static final String TAG = BindPhonePresenter.class.getSimpleName();
    private String packageName;

    public BindPhonePresenter(Context context, String packageName,
            View view, BindPhoneViewBinding dataBinding) {
        super(view, dataBinding);
        this.packageName = packageName;
    }

    public void sendVCode() {
        String phone = binding.phoneEdit.getText().toString();
        final String url = "https://member.example/uc/oauth/vcode/sendSmsVCodeAndGetPhoneAndmatchRex";
        JsonRequest<VCodeData> request = new JsonRequest<>(url, VCodeData.class, new SendVCodeCallback(this));
        Map<String, String> map = new HashMap<>();
        // e.g. typed digits 13800000000 are sent as "0086:13800000000".
        map.put("phone", "0086:" + phone);
        map.put("vCodeTypeValue", "2");
        map.put("access_token", UserBeanCache.getInstance().getUserBean(packageName).access_token);
        
        request.addParams(map);
        request.execute();
    }

    public void bindPhone() {
        // State 1 selects the modify endpoint and any other value selects the first-bind endpoint;
        // the same flag goes to the callback.
        boolean isModify = UserBeanCache.getInstance().getUserBean(packageName).bindStateBean.
                getBindPhoneState() == 1;
        String phoneNum = binding.phoneEdit.getText().toString();
        BindPhoneCallback callback = new BindPhoneCallback(this, isModify);
        String url = isModify ? "https://member.example/uc/oauth/vcode/modifyBindPhoneBySmsGrowth"
                : "https://member.example/uc/oauth/vcode/bindPhoneBySmsGrowth";
        JsonRequest<GrowthInfo> request = new JsonRequest<>(url, GrowthInfo.class, callback);
        Map<String, String> params = new HashMap<>();
        String access_token = UserBeanCache.getInstance().getUserBean(packageName).access_token;
        params.put("access_token", access_token);
        params.put("phone", "0086:" + phoneNum);
        // The typed code is sent with the phone, and a modify request carries the same parameters
        // as a first bind.
        params.put("vcode", binding.vcodeEdit.getText().toString());
        request.addParams(params);
        request.execute();
    }

    /**
     * Reports a BIND_PHONE event; first is the inverse of isModify, so a first-time bind sends
     * first=true.
     */
    void sendBindEvent(int status, boolean isModify) {
        Event event = new Event();
        event.event_type = "BIND_PHONE";
        event.event_time = String.valueOf(System.currentTimeMillis());
        event.first = !isModify;
        event.status = status;
        JsonRequest<String> request = new JsonRequest<>("https://api.game.example/game/event/request",
                String.class, new SubmitBindPhoneEventCallback(this));
        Map<String, String> params = new HashMap<>();

        GameConfig gameConfig = GameConfigCache.getInstance().getGameConfig(packageName);
        UserBean user = UserBeanCache.getInstance().getUserBean(packageName);

        // 1.设置公共参数
        params.put("event_type", event.event_type);
        params.put("event_time", event.event_time);
        params.put("app_id", gameConfig.app_id);
        params.put("access_token", user.access_token);
        params.put("uid", user.user_id);
        params.put("channel_no", user.getChannelId());
        params.put("vcode", String.valueOf(DeviceInfo.getVersionCode(packageName, context)));
        params.put("vname", DeviceInfo.getVersionName(packageName, context));
        // Unlike ActiveListPresenter, ts here is in milliseconds, like event_time, though the two
        // come from separate clock reads.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        // 2.设置附加参数
        params.put("first", String.valueOf(event.first));
        params.put("status", String.valueOf(event.status));
        params.put("wifi_mac", PhoneUtils.getMacAddress2(context));

        // 3.设置签名
        String sign = SignUtil.sign(params, gameConfig.app_key);
        params.put("sign", sign);

        // deviceMode and net are added after signing, so they travel with the request but are not
        // covered by the signature.
        params.put("deviceMode", PhoneUtils.getModel());
        params.put("net", PhoneUtils.getOperatorName(context));

        request.addParams(params);
        request.execute();
    }

    final void startCountdown() {
        // Starts the button's countdown from 60 with a listener bound to this presenter.
        binding.countDownButton.startCountDown(60, new CountDownButtonListener(this));
    }

    void setPhoneState(String text, boolean error) {
        binding.tipView.showTip(text, error);
    }

    /**
     * Focus moves to the phone field while it is enabled, otherwise to the code field; selectAll
     * lets the next keystrokes overwrite the previous text.
     */
    final void applyPhoneError(String text, boolean enableEdit) {
        setPhoneState(text, enableEdit);
        if (binding.phoneEdit.isEnabled()) {
            binding.phoneEdit.requestFocus();
            binding.phoneEdit.selectAll();
        } else {
            binding.vcodeEdit.requestFocus();
            binding.vcodeEdit.selectAll();
        }
    }
    
    /**
     * The new phone is read from the field before the view is popped and is stored in the cached
     * user for this package.
     */
    public void onBindSuccess() {
        KeyboardUtil.hideKeyboard(context, binding.phoneEdit, binding.vcodeEdit);
        UserBeanCache.getInstance().getUserBean(packageName).refreshPhone(
                binding.phoneEdit.getText().toString(), packageName, context);
        CompleteToast.makeText(context.getApplicationContext(), R.string.bindTelephoneSuccess,
                0).show();
        ViewsManager.popView();
    }

}
