/*
 * Drives the phone binding page. requestVcode asks for an SMS code for the typed number. bindPhone
 * sends the number and the code to the bind endpoint, or to the change endpoint when the cached
 * user already has a bound phone. While a code countdown runs, the phone field is locked, which
 * also decides where errors put the focus. Each bind response is followed by a BIND_PHONE event
 * request whose outcome is only logged.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.Event;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GrowthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.VCodeData;
import com.meizu.gamecenter.gameassistant.plugin.binding.PhoneLoginBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CustomToast;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneLogic extends BaseBindingHolder<PhoneLoginBinding> {
    private static final String TAG = "f";
    private String accountId;

    public BindPhoneLogic(Context context, String accountId, View view, PhoneLoginBinding binding) {
        super(view, binding);
        this.accountId = accountId;

    }

    /**
     * Reports one bind result: status 1 for success, 0 for failure. first is true only when a
     * phone was bound rather than changed.
     */
    private void submitBindPhoneEvent(int status, final boolean changeFinger) {
        Event event = new Event();
        event.event_type = "BIND_PHONE";
        event.event_time = String.valueOf(System.currentTimeMillis());
        event.first = !changeFinger;
        event.status = status;
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "submitBindPhoneEvent onFailed code: " + code + " msg: " + msg);
            }

            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "submitBindPhoneEvent success " + response);
            }
        };

        ObjectRequest<String> request = new ObjectRequest("https://api.game.example/game/event/request", String.class, callback);
        Map<String, String> map = new HashMap<>();
        GameConfig gameConfig = GameConfigCache.getInstance().getGameConfig(accountId);
        UserBean userBean = UserInfoCache.getInstance().getUserBean(accountId);
        map.put("event_type", event.event_type);
        map.put("event_time", event.event_time);
        map.put("app_id", gameConfig.app_id);
        map.put("access_token", userBean.access_token);
        map.put("uid", userBean.user_id);
        map.put("channel_no", userBean.getChannelId());
        map.put("vcode", String.valueOf(DeviceInfo.getVersionCode(accountId, context)));
        map.put("vname", DeviceInfo.getVersionName(accountId, context));
        // ts here is in milliseconds, like event_time, while the other signed requests in this
        // package send seconds.
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        map.put("first", String.valueOf(event.first));
        map.put("status", String.valueOf(event.status));
        map.put("wifi_mac", PhoneInfo.getMacAddress2(context));
        // sign covers only the parameters put before it; deviceMode and net are put afterwards, so
        // they are sent outside the signed set.
        map.put("sign", SignUtil.signMap(map, gameConfig.app_key));
        map.put("deviceMode", PhoneInfo.getModel());
        map.put("net", PhoneInfo.getOperatorName(context));
        request.putParams(map);
        request.execute();
    }

    private void showTip(String tip, boolean isError) {
        binding.tipNotice.showTip(tip, isError);
    }

    /**
     * Shows the tip, then focuses and selects the field to fix. That is the phone field when it is
     * editable; otherwise it is the code field, which happens while the countdown keeps the phone
     * field locked.
     */
    private void showErrorAndFocus(String tip, boolean isError) {
        showTip(tip, isError);
        EditText target;
        if(binding.phoneEdit.isEnabled()) {
            binding.phoneEdit.requestFocus();
            target = binding.phoneEdit;
        } else {
            binding.vcodeEdit.requestFocus();
            target = binding.vcodeEdit;
        }
        target.selectAll();
    }

    private void startCountDown() {
        // 60 is passed as the countdown length. The phone field stays locked while the countdown
        // runs, so the number the code went to cannot be edited. On finish the field is unlocked
        // and the label is reset for another request.
        binding.countDownEdit.start(60, new CountDownEditText.CountDownListener() {
            @Override
            public void onStart() {
                binding.phoneEdit.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.phoneEdit.setEnabled(true);
                binding.countDownEdit.setText(R.string.retrieveCode);
            }
        });
    }

    public void requestVcode() {
        // 请求验证码
        final String telephone = binding.phoneEdit.getText().toString();
        ResultCallback<VCodeData> callback = new ResultCallback<VCodeData>() {
            @Override
            public void onError(int code, String msg) {
                showErrorAndFocus(msg, true);
            }

            @Override
            public void onSuccess(VCodeData response) {
                // A false result is shown as a plain tip rather than an error and starts no
                // countdown, so the phone field stays editable.
                if(response.result) {
                   startCountDown();
                } else {
                    showTip(context.getString(R.string.getCodeError), false);
                }
            }
        };
        String url = "https://member.example/uc/oauth/vcode/sendSmsVCodeAndGetPhoneAndmatchRex";
        ObjectRequest<VCodeData> request = new ObjectRequest(url, VCodeData.class, callback);
        Map<String, String> params = new HashMap<>();
        UserBean userBean = UserInfoCache.getInstance().getUserBean(accountId);
        // The typed number is sent with a 0086: prefix, the same prefix bindPhone uses.
        params.put("phone", "0086:" + telephone);
        params.put("vCodeTypeValue", "2");
        params.put("access_token", userBean.access_token);
        request.putParams(params);
        request.execute();
    }

    public void bindPhone() {
        // an already bound phone is changed instead of bound
        boolean changeFinger = UserInfoCache.getInstance().getUserBean(accountId).bindStateBean.getBindPhoneState() == 1;
        final String telephone = binding.phoneEdit.getText().toString();
        // Final copy so the anonymous callback can read the value.
        final boolean finalChangeFinger = changeFinger;
        ResultCallback<GrowthInfo> callback = new ResultCallback<GrowthInfo>() {
            @Override
            public void onError(int code, String msg) {
                // A request error also reports a failed event before the message is shown.
                submitBindPhoneEvent(0, finalChangeFinger);
                showErrorAndFocus(msg, true);
            }

            @Override
            public void onSuccess(GrowthInfo response) {
                if(response.success) {
                   // onBindSuccess closes the page before the event is submitted. The event does
                   // not depend on the view.
                   onBindSuccess();
                   submitBindPhoneEvent(1, finalChangeFinger);
                } else {
                   showTip(context.getString(R.string.bindPhoneError), true);
                   submitBindPhoneEvent(0, finalChangeFinger);
                }
            }
        };
        String url = changeFinger ? "https://member.example/uc/oauth/vcode/modifyBindPhoneBySmsGrowth"
                : "https://member.example/uc/oauth/vcode/bindPhoneBySmsGrowth";
        ObjectRequest<GrowthInfo> request = new ObjectRequest(url, GrowthInfo.class, callback);
        Map<String, String> params = new HashMap<>();
        UserBean userBean = UserInfoCache.getInstance().getUserBean(accountId);
        params.put("access_token", userBean.access_token);
        params.put("phone", "0086:" + telephone);
        params.put("vcode", binding.vcodeEdit.getText().toString());
        request.putParams(params);
        request.execute();
    }

    /**
     * Hides the keyboard, stores the number into the cached user, then closes the page through its
     * own dismiss, which also unregisters its keyboard listener. The number is read from the
     * field, so the field must still hold the bound number when this runs.
     */
    public void onBindSuccess() {
        InputMethodUtils.hideKeyboard(context, binding.phoneEdit, binding.vcodeEdit);
        UserInfoCache.getInstance().getUserBean(accountId).refreshPhone(binding.phoneEdit.getText().toString(), accountId, context);
        CustomToast.makeToast(context.getApplicationContext(), R.string.bindTelephoneSuccess, Toast.LENGTH_SHORT).show();
        ((BaseView) itemView).dismiss();
    }


}
