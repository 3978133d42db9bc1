/*
 * Reports the outcome of the StringRequest built by OauthRequestCallback back to the page, tagging
 * each JavaScript callback with the originating request's url.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class OauthResponseCallback implements ResultCallback<String> {
    final OauthRequestCallback request;

    OauthResponseCallback(OauthRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String str) {
        Log.d(this.request.owner.owner.tag, "oauthRequest onSuccessed");
        // The response body goes to the page unchanged.
        this.request.owner.owner.loadUrlOnMainThread(this.request.owner.owner.eventInterface.getJavascriptOnOauthResponse(this.request.url,
                str));
    }

    @Override
    public void onFailure(int code, String message) {
        Log.d(this.request.owner.owner.tag, "oauthRequest onFailed:" + code);
        // Only message reaches the page; the numeric code is only logged.
        this.request.owner.owner.loadUrlOnMainThread(this.request.owner.owner.eventInterface.getJavascriptOnOauthError(this.request.url,message));
    }
}
