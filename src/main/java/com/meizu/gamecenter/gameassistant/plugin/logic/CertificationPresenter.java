/*
 * Submits the user's real name and ID card number for certification and shows server errors on the
 * page. The submitting flag blocks repeat submissions until CertificationSubmitCallback clears it,
 * which it does on both success and failure; on success that callback also closes authIdPage.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.announcement.AuthIdPage;
import com.meizu.gamecenter.gameassistant.plugin.bean.AuthInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.AuthIdViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class CertificationPresenter extends BasePresenter<AuthIdViewBinding> {

    /**
     * Set before the request goes out; while it is true, submit does nothing, so a double tap
     * sends only one request.
     */
    boolean submitting = false;
    String packageName;
    AuthIdPage authIdPage;

    public CertificationPresenter(String packageName, AuthIdPage view,
            AuthIdViewBinding dataBinding) {
        super(view, dataBinding);
        this.packageName = packageName;
        this.authIdPage = view;
    }

    public void submit() {
        if (!submitting) {
            submitting = true;
            
            String name = binding.nameEdit.getText().toString();
            String idcardnum = binding.idCardEdit.getText().toString();
            UserBean user = UserBeanCache.getInstance().getUserBean(packageName);
            String uid = user.user_id;
            // The user id forms the last path segment of the URL.
            final String url = "https://api.game.example/game/flyme/certification/submit/" + uid;
            JsonRequest<AuthInfo> request = new JsonRequest<>(url, AuthInfo.class,
                    new CertificationSubmitCallback(this));
            Map<String, String> params = new HashMap<>();
            params.put("access_token", user.access_token);
            String app_id = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
            // The device id is sent as imei alongside the typed name and ID number; unlike the
            // notice requests, these params carry no signature or timestamp.
            params.put("imei", PhoneUtils.getDeviceId2(context));
            params.put("app_id", app_id);
            params.put("name", name); 
            params.put("identity_card_number", idcardnum); 
            request.addParams(params);
            request.execute();
        }
    }
    
    /**
     * Besides showing msg, this leaves the submit button disabled.
     */
    void showError(String msg) {
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(msg);
        binding.submitButton.setEnabled(false);
    }

}
