/*
 * Applies security settings fetched from the server. It stores the phone, email and
 * security-question bind states on the cached user. It shows a hint on the phone or question item
 * when that item is not set up and the user has not yet tapped it. When the daily prompt check
 * allows, it shows a warning notice, and then it refreshes the presenter's buttons. A failure is
 * only shown as a toast.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecuritySettingData;
import com.meizu.gamecenter.gameassistant.plugin.bean.StateFromServer;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.DailyPromptUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

class SecuritySettingsCallback implements ResultCallback<SecuritySettingData> {
    final SecuritySettingsPresenter owner;

    SecuritySettingsCallback(SecuritySettingsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SecuritySettingData data) {
        if (data != null) {
            // States are stored as 1 for bound and 2 for not bound, e.g. data.phone true stores 1.
            UserBeanCache.getInstance().getUserBean(owner.accountId).bindStateBean.setBindPhoneState(
                    data.phone ? 1 : 2, owner.accountId, owner.context);
            UserBeanCache.getInstance().getUserBean(owner.accountId).bindStateBean.setBindEmailState(data.email ? 1 : 2);
            UserBeanCache.getInstance().getUserBean(owner.accountId).bindStateBean.setSecurityQuestionState(
                    data.answer ? 1 : 2, owner.context);

            // Email state is stored but drives neither hints nor the notice; only phone and
            // security question do.
            StateFromServer phoneState = data.phone ? StateFromServer.ENABLE : StateFromServer.DISABLE;
            StateFromServer answerState = data.answer ? StateFromServer.ENABLE : StateFromServer.DISABLE;
            UserBean userbean = UserBeanCache.getInstance().getUserBean(owner.accountId);
            if (phoneState != StateFromServer.ENABLE && !DailyPromptUtil.hasClickedBindPhone(owner.context, userbean.user_id)) {
                owner.binding.bindPhoneItem.showHint();
            }

            if (answerState != StateFromServer.ENABLE && !DailyPromptUtil.hasClickedAnswer(owner.context, userbean.user_id)) {
                owner.binding.securityItem.showHint();
            }

            // Example: phone bound but no security question makes the first part true; if the
            // daily check then passes, the prompt is marked shown before the notice is displayed.
            if ((phoneState != StateFromServer.ENABLE || answerState != StateFromServer.ENABLE)
                    && DailyPromptUtil.shouldShowDailyPrompt(owner.context, userbean.user_id)) {
                DailyPromptUtil.markDailyPromptShown(owner.context, userbean.user_id);
                String msg = owner.context.getString(R.string.security_warn_tip_msg);
                owner.showNotice(msg);
            }
            // Runs for every non-null result after the hints and notice; a null result leaves the
            // screen unchanged.
            owner.refreshButtons();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(message);
    }
}
