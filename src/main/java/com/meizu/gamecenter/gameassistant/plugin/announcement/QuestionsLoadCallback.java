/*
 * Receives the security-question list for SetSecurityQuestionView. On success it stores the list
 * on the view and, if the list has entries, refills both spinner adapters with the same
 * description list built by buildQuestionNames. On failure it shows the server message and leaves
 * the questions unchanged.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class QuestionsLoadCallback implements ResultCallback<List<SecurityQuestionBean>> {
    final SetSecurityQuestionView owner;

    QuestionsLoadCallback(SetSecurityQuestionView view) {
        this.owner = view;
    }

    @Override
    public void onSuccess(List<SecurityQuestionBean> questions) {
        owner.hideProgress();
        // Stored before building names, because buildQuestionNames reads owner.questions.
        owner.questions = questions;
        // An empty list leaves both adapters with whatever items they already hold.
        if (owner.questions.size() > 0) {
            ArrayList<String> names = owner.buildQuestionNames();
            owner.firstQuestionAdapter.replaceItems(names);
            owner.secondQuestionAdapter.replaceItems(names);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideProgress();
        ToastUtil.showToast(msg);
    }
}
