/*
 * Wraps the account server's security question calls: listing questions, reading the user's saved
 * answers, checking answers either by login or by account name, and saving answers. Each method
 * builds its request, sends it at once and returns it; results arrive only through the callback.
 * Login-bound calls fetch the access token from UserInfoCache, using the constructor's string as
 * the key. The ByAccount calls send the account name and no token.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.http.BaseRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ListRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityQuestionLoader {
    /**
     * Used only as the lookup key into UserInfoCache; it is never sent itself.
     */
    private String accessToken;

    public SecurityQuestionLoader(String accessToken) {
        this.accessToken = accessToken;
    }

    public BaseRequest loadQuestions(ResultCallback<List<SecurityQuestionBean>> callback) {
        ListRequest<SecurityQuestionBean> request = new ListRequest<SecurityQuestionBean>("https://accounts.example/uc/system/question/list", SecurityQuestionBean.class, callback);
        request.putParam("access_token", UserInfoCache.getInstance().getUserBean(accessToken).access_token);
        request.execute();
        return request;
    }

    /**
     * The list must hold at least two questions. Only the first two are sent, as question1/answer1
     * and question2/answer2, and a shorter list makes get throw. The callback receives a Boolean
     * match result.
     */
    public BaseRequest checkAnswersByAccount(String account, List<SecurityQuestionBean> securityQuestionBeans, ResultCallback callback) {
        ObjectRequest request = new ObjectRequest("https://accounts.example/uc/system/question/matchesByAccount", Boolean.class, callback);
        Map<String, String> params = new HashMap<>();
        params.put("question1", securityQuestionBeans.get(0).getValue());
        params.put("answer1", securityQuestionBeans.get(0).getAnswer());
        params.put("question2", securityQuestionBeans.get(1).getValue());
        params.put("answer2", securityQuestionBeans.get(1).getAnswer());
        params.put("account", account);
        request.putParams(params);
        request.execute();
        return request;
    }

    /**
     * Same two-pair shape as checkAnswersByAccount, but tied to the logged-in user's token instead
     * of a named account.
     */
    public BaseRequest checkAnswers(List<SecurityQuestionBean> securityQuestionBeans, ResultCallback callback) {
        ObjectRequest request = new ObjectRequest("https://accounts.example/uc/oauth/userAnswer/matches", Boolean.class, callback);
        Map<String, String> params = new HashMap<>();
        params.put("question1", securityQuestionBeans.get(0).getValue());
        params.put("answer1", securityQuestionBeans.get(0).getAnswer());
        params.put("question2", securityQuestionBeans.get(1).getValue());
        params.put("answer2", securityQuestionBeans.get(1).getAnswer());
        params.put("access_token", UserInfoCache.getInstance().getUserBean(accessToken).access_token);
        request.putParams(params);
        request.execute();
        return request;
    }

    /**
     * Saves the first two question and answer pairs for the logged-in user; the array needs at
     * least two entries.
     */
    public BaseRequest addAnswers(SecurityQuestionBean[] beans, ResultCallback<Boolean> callback) {
        ObjectRequest<Boolean> request = new ObjectRequest<Boolean>("https://accounts.example/uc/oauth/userAnswer/add", Boolean.class, callback);
        Map<String, String> map = new HashMap<>();
        map.put("question1", beans[0].getValue());
        map.put("answer1", beans[0].getAnswer());
        map.put("question2", beans[1].getValue());
        map.put("answer2", beans[1].getAnswer());
        map.put("access_token", UserInfoCache.getInstance().getUserBean(accessToken).access_token);
        request.putParams(map);
        request.execute();
        return request;
    }

    /**
     * Needs no login: the account name alone selects whose questions come back.
     */
    public ListRequest loadQuestionsByAccount(String account, ResultCallback<List<SecurityQuestionBean>> callback) {
        ListRequest<SecurityQuestionBean> listRequest = new ListRequest<SecurityQuestionBean>("https://accounts.example/uc/system/question/listByAccount", SecurityQuestionBean.class, callback);
        listRequest.putParam("account", account);
        listRequest.execute();
        return listRequest;
    }

    /**
     * Lists the questions saved for the logged-in user, found through the cached token.
     */
    public ListRequest loadUserAnswers(ResultCallback<List<SecurityQuestionBean>> callback) {
        ListRequest<SecurityQuestionBean> listRequest = new ListRequest<SecurityQuestionBean>("https://accounts.example/uc/oauth/userAnswer/list", SecurityQuestionBean.class, callback);
        listRequest.putParam("access_token", UserInfoCache.getInstance().getUserBean(accessToken).access_token);
        listRequest.execute();
        return listRequest;
    }
}
