/*
 * Handles the result of saving security answers for SetSecurityQuestionView. A true result records
 * state 1 for the user's security question in the cached user bean, shows a success toast and
 * closes the view. A false result only shows a failure toast and leaves the view open.
 * owner.modifying chooses between the modify and set wording for both toasts.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class SetQuestionSubmitCallback implements ResultCallback<Boolean> {
    final SetSecurityQuestionView owner;

    SetQuestionSubmitCallback(SetSecurityQuestionView view) {
        owner = view;
    }

    @Override
    public void onSuccess(Boolean success) {
        owner.hideProgress();
        // The progress overlay is hidden before branching, so both outcomes leave it gone.
        if (success) {
            String msg = owner.modifying ? owner.context.getString(R.string.modifySecurityQuestionSuccess) :
                    owner.context.getString(R.string.setSecurityQuestionSuccess);
            // The cached user bean is looked up with owner.title as the key.
            UserBeanCache.getInstance()
                    .getUserBean(owner.title)
                    .bindStateBean.setSecurityQuestionState(1, owner.context);
            ToastUtil.showCustomToast(msg);
            owner.close();
        } else {
            ToastUtil.showToast(owner.modifying ? owner.context.getString(R.string.modifySecurityQuestionFailed) :
                    owner.context.getString(R.string.setSecurityQuestionFailed));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(message);
        // The view stays open, so the user can submit again.
        owner.hideProgress();
    }
}
