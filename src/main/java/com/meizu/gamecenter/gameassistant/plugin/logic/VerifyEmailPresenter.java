/*
 * Drives an e-mail verification step: it asks the server to mail a code to the account's bound
 * address, then checks the code the user types and, on success, closes the current page and opens
 * the next one. sendEmailCode and verifyEmailCode each send one form request, authorised by the
 * cached access token for accountId, and react in their callbacks. The arguments read in the
 * constructor decide which page follows. The sending flag is shared between verifyEmailCode and
 * its callbacks so that only one check is in flight at a time.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.EmailLoginBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CheckMailAndSendVCodeBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.Result;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;
import com.meizu.gamecenter.gameassistant.plugin.ui.BindPhonePage;
import com.meizu.gamecenter.gameassistant.plugin.ui.ChangePasswordPage;
import com.meizu.gamecenter.gameassistant.plugin.ui.CheckEmailPage;

import java.util.HashMap;
import java.util.Map;

public class VerifyEmailPresenter extends BaseBindingHolder<EmailLoginBinding> {

    private BaseView listener;
    private String accountId;
    /**
     * True while a code check is pending; set in verifyEmailCode and cleared in both of its
     * callbacks.
     */
    private boolean sending = false;
    private int checkType;
    private boolean fromGameCenter;

    public VerifyEmailPresenter(Context context, String accountId, Bundle args, CheckEmailPage view, EmailLoginBinding binding) {
        super(view, binding);
        listener = view;
        this.accountId = accountId;
        // With no arguments checkType stays 0 and fromGameCenter stays false, so a successful
        // check opens no follow-up page; key_from equal to 1 marks the game-center flow.
        if (args != null) {
            this.checkType = args.getInt("request_check_type", 0);
            int from = args.getInt("key_from");
            this.fromGameCenter = (from == 1);
        }
    }

    private void showError(String error, boolean serverError) {
        binding.tipNotice.showTip(error, serverError);
    }

    private void openVerifyPage() {
        KeyboardAwareView page;
        // Only 1000 and 1001 map to a page; any other checkType returns without showing anything.
        if (checkType == 1000) {
            page = new ChangePasswordPage(context, accountId);
        } else if (checkType == 1001) {
            page = new BindPhonePage(context, accountId);
        } else {
            return;
        }
        ViewsManager.showView((View) page);
    }

    public void sendEmailCode() {
        ObjectRequest request = new ObjectRequest<>("https://id.example/uc/oauth/vcode/checkMailAndSendEmailVCode", CheckMailAndSendVCodeBean.class, new ResultCallback<CheckMailAndSendVCodeBean>() {
            @Override
            public void onError(int code, String msg) {
                // Network or server failure: the message is shown as-is with the server-error
                // style.
                showError(msg, true);
            }

            @Override
            public void onSuccess(final CheckMailAndSendVCodeBean bean) {
                if (bean.result) {
                    final String email = bean.email;
                    // Starts the countdown on codeEdit with 60; onStart writes the already-sent
                    // text followed by the address the server returned, and onFinish restores the
                    // retrieve-code label.
                    binding.codeEdit.start(60, new CountDownEditText.CountDownListener() {

                        @Override
                        public void onStart() {
                            binding.emailSendTip.setText(context.getString(R.string.alreadySendEmail).concat(email));
                        }

                        @Override
                        public void onFinish() {
                            binding.codeEdit.setText(R.string.retrieveCode);
                        }

                    });
                    // Moves input focus to the code field so the user can type the mailed code
                    // right away.
                    binding.vcodeEdit.requestFocus();
                } else showError(context.getString(R.string.getCodeError), false);
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("vCodeTypeValue", "25");
        map.put("action", "modifyPassword");
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        request.putParams(map);
        request.execute();
    }

    public void verifyEmailCode(String code) {
        // Repeated taps while a check is pending are ignored; both callbacks clear the flag, so a
        // later retry is possible.
        if (sending) return;
        sending = true;
        ObjectRequest request = new ObjectRequest<>("https://id.example/uc/oauth/vcode/checkBindEmailValid", Result.class, new ResultCallback<Result>() {
            @Override
            public void onError(int code, String msg) {
                sending = false;
                showError(msg, true);
            }

            @Override
            public void onSuccess(Result result) {
                sending = false;
                if (result.result) {
                    listener.dismiss();
                    // The game-center flow always continues to phone binding, whatever checkType
                    // is; other flows pick the page in openVerifyPage.
                    if (fromGameCenter) {
                        ViewsManager.showView((View) new BindPhonePage(context, accountId));
                    } else {
                        openVerifyPage();
                    }
                } else {
                    showError(context.getString(R.string.checkPhoneError), false);
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("vcode", code);
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accountId).access_token);
        request.putParams(map);
        request.execute();
    }

}
