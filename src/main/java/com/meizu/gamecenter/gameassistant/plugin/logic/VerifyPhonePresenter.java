/*
 * Drives a phone verification step with two back ends chosen by the launch arguments: when
 * key_from is 1 it requests and checks a code through a signed game-account API, otherwise through
 * the member SMS API. requestCode and submit are the public entry points; each picks the matching
 * private request, whose callbacks update the tip area, start the resend countdown or finish the
 * flow. The phone number is read from the user cache once at construction and reused for every
 * request. The access token and game config are looked up each time a request is built. The
 * requesting flag makes submit ignore taps until the current check answers.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.EmailVerifyBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.bean.VCodeData;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CustomToast;
import com.meizu.gamecenter.gameassistant.plugin.ui.BindPhonePage;
import com.meizu.gamecenter.gameassistant.plugin.ui.ChangePasswordPage;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhonePresenter extends BaseBindingHolder<EmailVerifyBinding> {

    private BaseView view;
    private String phone;
    private String accountId;
    private boolean fromGame;
    private int checkType;
    /**
     * Guards submit only; the code-sending requests neither check nor change it.
     */
    private boolean requesting = false;

    public VerifyPhonePresenter(String accountId, Bundle args, View view, EmailVerifyBinding binding) {
        super(view, binding);
        this.accountId = accountId;
        this.view = (BaseView) view;
        // Captured once, so a phone change in the cache after construction is not seen by this
        // presenter.
        phone = UserInfoCache.getInstance().getUserBean(accountId).phone;
        if (args != null) {
            // Missing args leave fromGame false and checkType 0, which sends requests down the SMS
            // branch and opens no page after success.
            fromGame = args.getInt("key_from", 0) == 1;
            checkType = args.getInt("request_check_type", 0);
        }
    }

    private void showError(String error, boolean serverError) {
        binding.tipNotice.showTip(error, serverError);
    }

    private void sendGiftCode() {
        ObjectRequest request = new ObjectRequest<>("https://api.game.example/game/account/retrieve_verify_code", GiftVCodeBean.class, new ResultCallback<GiftVCodeBean>() {
            @Override
            public void onError(int code, String msg) {
                showError(msg, true);
            }

            @Override
            public void onSuccess(GiftVCodeBean bean) {
                // Both code-sending paths end the same way on success: start the countdown and
                // focus the code field; a false result shows the generic get-code error.
                if (bean.result) {
                    startCountDown();
                    focusCodeInput();
                } else {
                    showError(context.getString(R.string.getCodeError), false);
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "5");
        map.put("app_id", GameConfigCache.getInstance().getGameConfig(accountId).app_id);
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        map.put("uid", UserInfoCache.getInstance().getUserBean(accountId).user_id);
        // app_id and app_key come from the game config cached for this account; the signature is
        // computed from the entries already in the map together with app_key, so every entry meant
        // to be signed has to be added before this call.
        map.put("sign", SignUtil.signMap(map, GameConfigCache.getInstance().getGameConfig(accountId).app_key));
        request.putParams(map);
        request.execute();
    }

    private void sendSmsCode() {
        ObjectRequest request = new ObjectRequest<>("https://member.example/uc/oauth/vcode/sendSmsVCodeForCheckPhone", VCodeData.class, new ResultCallback<VCodeData>() {
            @Override
            public void onError(int code, String msg) {
                showError(msg, true);
            }

            @Override
            public void onSuccess(VCodeData data) {
                if (data.result) {
                    startCountDown();
                    focusCodeInput();
                } else showError(context.getString(R.string.getCodeError), false);
            }
        });
        Map<String, String> map = new HashMap<>();
        // The member API takes the number with a 0086: prefix, while the game-account endpoints
        // get the bare number.
        map.put("phone", "0086:" + phone);
        map.put("vCodeTypeValue", "24");
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        request.putParams(map);
        request.execute();
    }

    private void checkGiftCode() {
        ObjectRequest request = new ObjectRequest<>("https://api.game.example/game/account/check_verify_code", GiftVCodeBean.class, new ResultCallback<GiftVCodeBean>() {
            @Override
            public void onError(int code, String msg) {
                // Both check callbacks clear requesting so submit works again; on success it is
                // cleared only after onVerifySuccess has run.
                requesting = false;
                showError(msg, true);
            }

            @Override
            public void onSuccess(GiftVCodeBean bean) {
                if (bean.result) {
                    onVerifySuccess();
                } else {
                    showError(context.getString(R.string.checkPhoneError), false);
                }
                requesting = false;
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "5");
        map.put("app_id", GameConfigCache.getInstance().getGameConfig(accountId).app_id);
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        map.put("uid", UserInfoCache.getInstance().getUserBean(accountId).user_id);
        map.put("verify_code", binding.vcodeEdit.getText().toString());
        map.put("sign", SignUtil.signMap(map, GameConfigCache.getInstance().getGameConfig(accountId).app_key));
        // version is added after signMap has been given the map, so it is not among the entries
        // present when the signature is computed.
        map.put("version", "1");
        request.putParams(map);
        request.execute();
    }

    private void checkPhoneCode() {
        ObjectRequest request = new ObjectRequest<>("https://member.example/uc/oauth/vcode/checkBindPhoneValid", Result.class, new ResultCallback<Result>() {
            @Override
            public void onError(int code, String msg) {
                requesting = false;
                showError(msg, true);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.result) {
                    onVerifySuccess();
                } else {
                    showError(context.getString(R.string.checkPhoneError), false);
                }
                requesting = false;
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("phone", "0086:" + phone);
        map.put("vcode", binding.vcodeEdit.getText().toString());
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        request.putParams(map);
        request.execute();
    }

    private void onVerifySuccess() {
        // In the game flow a verified phone hides the keyboard over the code field, shows a toast
        // and closes the page. Otherwise the page closes and checkType picks the next page, 1000
        // for the password change and 1001 for phone binding, with any other value opening
        // nothing.
        if (fromGame) {
            InputMethodUtils.hideKeyboard(context, new EditText[]{binding.vcodeEdit});
            CustomToast.makeToast(context, context.getString(R.string.verificationPhoneSuccess), Toast.LENGTH_SHORT).show();
            view.dismiss();
        } else {
            view.dismiss();
            KeyboardAwareView page;
            if (checkType == 1000) {
                page = new ChangePasswordPage(context, accountId);
            } else if (checkType == 1001) {
                page = new BindPhonePage(context, accountId);
            } else {
                return;
            }
            ViewsManager.showView((View) page);
        }
    }

    private void startCountDown() {
        binding.codeEdit.start(60, new CountDownEditText.CountDownListener() {
            @Override
            public void onStart() {
                // Masks the middle four digits of the first 11-digit run, e.g. 13812345678 becomes
                // 138****5678; a number with fewer than 11 consecutive digits is shown unchanged.
                String phoneRegx = "(\\d{3})\\d{4}(\\d{4})";
                String replacement = "$1****$2";
                String replacedPhone = phone.replaceAll(phoneRegx, replacement);
                binding.emailSendTip.setText(context.getString(R.string.alreadySendSms)
                        .concat(replacedPhone));
            }

            @Override
            public void onFinish() {
                // When the countdown ends the field shows the retrieve-code label again.
                binding.codeEdit.setText(R.string.retrieveCode);
            }
        });
    }

    private void focusCodeInput() {
        binding.vcodeEdit.requestFocus();
    }

    public void requestCode() {
        if (fromGame) {
            sendGiftCode();
        } else {
            sendSmsCode();
        }
    }

    public void submit() {
        if (requesting) return;
        requesting = true;
        // Makes the same fromGame choice as requestCode, so a code is checked against the back end
        // that sent it.
        if (fromGame) {
            checkGiftCode();
        } else {
            checkPhoneCode();
        }
    }

}
