/*
 * Routes the result of the reward-receive request to the ClockInView reached through the sending
 * listener: data to onReceiveSuccess, and the code and message to onReceiveError.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInReceivedBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class ClockInReceiveCallback implements ResultCallback<ClockInReceivedBean> {

    final ClockInReceiveListener listener;

    ClockInReceiveCallback(ClockInReceiveListener listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(ClockInReceivedBean data) {
        listener.view.onReceiveSuccess(data);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        listener.view.onReceiveError(errorCode, msg);
    }
}
