/*
 * Builds and starts HTTP requests for account security questions: listing the available questions,
 * and saving, listing and checking the user's two answers. It also lists and checks them keyed by
 * an account name instead of a login token. Token-based calls read the access token from the user
 * cache for the account id given at construction. Each method executes its request at once and
 * returns it, so callers keep a handle, while results arrive through the supplied ResultCallback.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.request.HttpRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonListRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityQuestionApi {
    private String accountId;

    public SecurityQuestionApi(String accountId) {
        this.accountId = accountId;
    }

    /**
     * 获取密保问题列表
     */
    public HttpRequest fetchQuestions(ResultCallback<List<SecurityQuestionBean>> resultCallback) {
        JsonListRequest<SecurityQuestionBean> request = new JsonListRequest<>(
                "https://member.account-center.example/uc/system/question/list", SecurityQuestionBean.class, resultCallback);
        // The user bean for accountId must already be cached, because its access_token is read
        // directly.
        request.addParam("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);
        request.execute();
        return request;
    }

    /**
     * 保存密保答案到服务器
     */
    public HttpRequest saveAnswers(SecurityQuestionBean[] answers,
                                   final ResultCallback<Boolean> resultCallback) {
        JsonRequest<Boolean> request = new JsonRequest<>("https://member.account-center.example/uc/oauth/userAnswer/add",
                Boolean.class, resultCallback);
        Map<String, String> params = new HashMap<>();
        // Exactly two answers are sent: the array needs at least two entries, and entries past
        // index 1 are ignored. Each entry gives the question through getValue and the answer
        // through getAnswer.
        params.put("question1", answers[0].getValue());
        params.put("answer1", answers[0].getAnswer());
        params.put("question2", answers[1].getValue());
        params.put("answer2", answers[1].getAnswer());
        params.put("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);
        request.addParams(params);
        request.execute();
        return request;
    }

    /**
     * 获取当前用户的密保答案列表
     */
    public JsonListRequest fetchUserAnswers(ResultCallback<List<SecurityQuestionBean>> resultCallback) {
        // Declared with a raw JsonListRequest, so the returned handle carries no element type.
        JsonListRequest request = new JsonListRequest<>("https://member.account-center.example/uc/oauth/userAnswer/list",
                SecurityQuestionBean.class, resultCallback);
        request.addParam("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);
        request.execute();
        return request;
    }


    /**
     * 获取密保问题列表
     */
    public JsonListRequest fetchQuestionsByAccount(String account, ResultCallback<List<SecurityQuestionBean>> resultCallback) {
        JsonListRequest<SecurityQuestionBean> request = new JsonListRequest<>(
                "https://member.account-center.example/uc/system/question/listByAccount", SecurityQuestionBean.class, resultCallback);
        // Sends the account name in place of an access token, so no cached user bean is needed.
        request.addParam("account", account);
        request.execute();
        return request;
    }


    //校验密保
    public HttpRequest checkAnswersByAccount(String account, List<SecurityQuestionBean> answers, ResultCallback resultCallback) {
        JsonRequest<Boolean> request = new JsonRequest<>("https://member.account-center.example/uc/system/question/matchesByAccount", Boolean.class, resultCallback);
        Map<String, String> params = new HashMap<>();
        // As in saveAnswers, only the first two list items are sent, and a list with fewer than
        // two throws IndexOutOfBoundsException.
        params.put("question1", answers.get(0).getValue());
        params.put("answer1", answers.get(0).getAnswer());
        params.put("question2", answers.get(1).getValue());
        params.put("answer2", answers.get(1).getAnswer());
        params.put("account", account);
        request.addParams(params);
        request.execute();
        return request;
    }


    /**
     * Token-based form of checkAnswersByAccount: it sends the same two question and answer pairs,
     * authenticated by the cached access token instead of an account name.
     */
    public HttpRequest checkAnswers(List<SecurityQuestionBean> answers, ResultCallback resultCallback) {
        JsonRequest<Boolean> request = new JsonRequest<>("https://member.account-center.example/uc/oauth/userAnswer/matches",
                Boolean.class, resultCallback);
        Map<String, String> params = new HashMap<>();
        params.put("question1", answers.get(0).getValue());
        params.put("answer1", answers.get(0).getAnswer());
        params.put("question2", answers.get(1).getValue());
        params.put("answer2", answers.get(1).getAnswer());
        params.put("access_token", UserBeanCache.getInstance().getUserBean(accountId).access_token);
        request.addParams(params);
        request.execute();
        return request;
    }
}
