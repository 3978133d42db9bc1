/*
 * Drives an account security settings panel for one game package. It ties the auto-login switch to
 * a stored preference, fetches the user's security setup, and fetches the real-name status when
 * the cached state is still the default. Each request first resets its per-package states in the
 * user cache to 0 and disables its rows. Its callbacks then write 1 or 2 back and re-enable the
 * rows, so updateButtonStates must run after the states are written. The cache entry for
 * packageName is looked up on every access rather than held in a field. The class also hosts the
 * confirm dialog for switching accounts, which restarts the game when it can.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.SettingsBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecuritySettingData;
import com.meizu.gamecenter.gameassistant.plugin.bean.StateFromServer;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.http.BaseRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.util.ActionTimeRecorder;
import com.meizu.gamecenter.gameassistant.plugin.util.PrefsProxy;
import com.meizu.gamecenter.gameassistant.plugin.util.RestartHelper;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;
import com.meizu.gamecenter.gameassistant.plugin.ui.AlertMsgView;

import java.util.HashMap;
import java.util.Map;

public class AccountSecurityPresenter extends BaseBindingHolder<SettingsBinding> {
    /**
     * Key for every lookup in the user and game config caches, and part of the switch-account
     * preference key and the restart intent.
     */
    private String packageName;

    public AccountSecurityPresenter(View root, String packageName, SettingsBinding binding) {
        super(root, binding);
        this.packageName = packageName;
        // The switch lives inside itemSecond's layout, so it is found by id rather than through a
        // binding field.
        Switch btnSwitch = (Switch) this.binding.itemSecond.findViewById(R.id.btn_switch);
        // The checked state is set before the listener is attached, so this initial setChecked
        // does not write the preference back.
        if (isAutoLoginEnabled()) {
            btnSwitch.setChecked(true);
        }
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is persisted at once under key_auto_login, the same key
                // isAutoLoginEnabled reads.
                PrefsProxy.putBoolPref("key_auto_login", isChecked, context);
            }
        });
        loadSecuritySettings();
        // State 0 is also the value loadAuthInfo resets to and keeps after a non-110018 error, so
        // only an earlier answer of 1 or 2 skips the network call.
        if (UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.getAuthIdState() == 0) {// 默认的情况下，才去主动查询是否实名制
            loadAuthInfo();
        }
    }

    /**
     * A null or empty message does nothing; otherwise the notice is marked visible in the cached
     * bind state before its text is set.
     */
    private void showSecurityWarning(String warningMessage) {
        if (!TextUtils.isEmpty(warningMessage)) {
            UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setNoticeVisible(true);
            binding.noticeText.setText(warningMessage);
        }
    }

    /**
     * The phone, security question and third rows are disabled and their states reset to 0 before
     * the call, so they stay locked until onSuccess writes real states and calls
     * updateButtonStates. On error only a toast is shown, so the states stay 0 and the rows stay
     * disabled. The request is returned after execute has been called.
     */
    private BaseRequest<SecuritySettingData> loadSecuritySettings() {
        binding.bindPhoneItem.setEnabled(false);
        binding.securityItem.setEnabled(false);
        binding.itemThird.setEnabled(false);
        UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setBindPhoneState(0, packageName, context);
        UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setSecurityQuestionState(0, context);
        ObjectRequest<SecuritySettingData> request = new ObjectRequest<>("https://member.vendor.example/uc/oauth/member/getUserSecuritySetting",
                SecuritySettingData.class, new ResultCallback<SecuritySettingData>() {
            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }

            @Override
            public void onSuccess(SecuritySettingData result) {
                // A null body leaves every state at 0, so the rows remain disabled.
                if (result == null) {
                    return;
                }
                // 1 means set up and 2 means not set up. For example, phone=false and answer=true
                // give phone state 2 and question state 1, so only the phone row can show its
                // hint.
                UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setBindPhoneState(
                        result.phone ? 1 : 2, packageName, context);
                UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setBindEmailState(result.email ? 1 : 2);
                UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setSecurityQuestionState(
                        result.answer ? 1 : 2, context);

                StateFromServer stateBindPhone = result.phone ? StateFromServer.ENABLE : StateFromServer.DISABLE;
                StateFromServer stateSecurityQuestion = result.answer ? StateFromServer.ENABLE : StateFromServer.DISABLE;
                UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
                // The hint appears only while the item is missing and this user_id has not yet
                // clicked it.
                if (stateBindPhone != StateFromServer.ENABLE && !ActionTimeRecorder.isBindPhoneClicked(context, userBean.user_id)) {
                    binding.bindPhoneItem.showHint();
                }
                if (stateSecurityQuestion != StateFromServer.ENABLE && !ActionTimeRecorder.isAnswerClicked(context, userBean.user_id)) {
                    binding.securityItem.showHint();
                }
                // The warning is rate limited. It fires only when an item is missing and
                // isDayElapsed is true for this user, and the timestamp is saved first so that
                // following calls are held back.
                if (stateBindPhone != StateFromServer.ENABLE || stateSecurityQuestion != StateFromServer.ENABLE) {
                    if (ActionTimeRecorder.isDayElapsed(context, userBean.user_id)) {
                        ActionTimeRecorder.saveTimestamp(context, userBean.user_id);
                        showSecurityWarning(context.getString(R.string.security_warn_tip_msg));
                    }
                }

                // Runs last so the rows are enabled from the states just written.
                updateButtonStates();
            }
        });
        // The token must be added before execute, which sends the request.
        request.putParam("access_token", UserInfoCache.getInstance().getUserBean(packageName).access_token);
        request.execute();
        return request;
    }

    /**
     * Resets the auth state to 0 and disables the auth row, then queries the status for the cached
     * user id. Success sets state 1, and error code 110018 sets state 2; both re-enable the row.
     * Any other error only toasts, leaving state 0 and the row disabled, so the next presenter for
     * this package queries again.
     */
    private void loadAuthInfo() {
        binding.authItem.setEnabled(false);
        UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setAuthIdState(0, context);
        String uid = UserInfoCache.getInstance().getUserBean(packageName).user_id;
        // The uid is sent twice, in the path and again as a parameter.
        ObjectRequest<AuthInfo> request = new ObjectRequest<>("https://api.game.vendor.example/game/flyme/certification/" + uid, AuthInfo.class, new ResultCallback<AuthInfo>() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (errCode == 110018) {// 未实名制则显示去实名制，屏蔽上面的消息
                    binding.authItem.setEnabled(true);
                    UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setAuthIdState(2, context);

                } else {
                    ToastUtil.showToast(errMsg);
                }
            }

            @Override
            public void onSuccess(AuthInfo result) {
                binding.authItem.setEnabled(true);
                UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.setAuthIdState(1, context);
            }
        });
        // Needs a cached game config for packageName; its app_id is sent along with the uid and
        // token.
        String appId = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("uid", uid);
        params.put("access_token", UserInfoCache.getInstance().getUserBean(packageName).access_token);
        request.putParams(params);
        request.execute();
    }

    /**
     * Defaults to true when the preference was never written.
     */
    private boolean isAutoLoginEnabled() {
        return PrefsProxy.getBoolPref("key_auto_login", true, context);
    }

    /**
     * State 0 (reset or still loading) disables a row, and 1 or 2 enables it. The security
     * question state drives both securityItem and itemThird.
     */
    public void updateButtonStates() {
        if (UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.getBindPhoneState() == 0) {
            binding.bindPhoneItem.setEnabled(false);
        } else {
            binding.bindPhoneItem.setEnabled(true);
        }
        if (UserInfoCache.getInstance().getUserBean(packageName).bindStateBean.getSecurityQuestionState() == 0) {
            binding.securityItem.setEnabled(false);
            binding.itemThird.setEnabled(false);
        } else {
            binding.securityItem.setEnabled(true);
            binding.itemThird.setEnabled(true);
        }
    }

    /**
     * Logs a stats event with the user id and sub id, then shows the alert with continue and
     * cancel. On confirm, a true result from RestartHelper.tryRestart hides the alert and starts
     * the restart intent through com.qihoo360.replugin.a_2.a(). A false result stores a
     * per-package flag and reshows the alert with the exception tip.
     */
    public void showSwitchAccountDialog() {
        UserBean userBean = UserInfoCache.getInstance().getUserBean(packageName);
        StatsDispatcher.newEventBuilder().event("setting_change_flyme_account")
                .param("uid", userBean.user_id)
                .param("suid", String.valueOf(userBean.sub_id))
                .send();
        binding.alertMsgView.setVisibility(View.VISIBLE);
        AlertMsgView.OkListener l = new AlertMsgView.OkListener() {
            @Override
            public void onOk() {
                // 优先尝试重启
                if (RestartHelper.tryRestart(context, packageName)) {
                    binding.alertMsgView.setVisibility(View.GONE);
                    Intent intent = new Intent("com.meizu.gamecenter.service.action.RestartGameActivity");
                    intent.putExtra("packageName", packageName);
                    // NEW_TASK starts the restart activity in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    com.qihoo360.replugin.a_2.a().startActivity(intent);
                } else {
                    // The key includes the package name, so a flag set for one game does not
                    // affect another.
                    PrefsProxy.putBoolPref("key_switch_sub_account_" + packageName, true, context);
                    String message = context.getString(R.string.tip_restart_game_exception);
                    // Reshown with an empty confirm label and no listeners.
                    binding.alertMsgView.show(message, "", null, null, null);
                }
            }
        };

        String tip = context.getString(R.string.tip_restart_game);
        String confirm = context.getString(R.string.switch_sub_account_continue);
        String cancel = context.getString(R.string.cancel);
        binding.alertMsgView.show(tip, confirm, cancel, l, new AlertMsgView.CancelListener() {
            @Override
            public void onCancel() {
                binding.alertMsgView.setVisibility(View.GONE);
            }
        });
    }
}
