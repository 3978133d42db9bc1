/*
 * Hands a questionnaire binding to its base holder and forwards the two security-question calls to
 * a loader built from the access token. Each call returns the loader's BaseRequest, and results
 * reach the caller only through the callback.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.binding.QuestionnaireBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.http.BaseRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;

import java.util.List;

public class SecurityQuestionPresenter extends BaseBindingHolder<QuestionnaireBinding> {
    /**
     * Built once in the constructor, so both calls share the same access token.
     */
    private SecurityQuestionLoader api;

    public SecurityQuestionPresenter(View rootView, String accessToken, QuestionnaireBinding binding) {
        super(rootView, binding);
        api = new SecurityQuestionLoader(accessToken);
    }

    public BaseRequest loadSecurityQuestions(final ResultCallback<List<SecurityQuestionBean>> callback) {
        return api.loadQuestions(callback);
    }

    public BaseRequest submitAnswers(SecurityQuestionBean[] answers, final ResultCallback<Boolean> callback) {
        return api.addAnswers(answers, callback);
    }
}
