/*
 * Handles a tap on the sign button by sending a signed receive request for the award at the view's
 * current index. The button is disabled before sending, so repeat taps send nothing while the
 * request is pending. ClockInReceiveCallback re-enables it on failure through onReceiveError; on
 * success, updateSignButton sets its state.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInReceivedBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

class ClockInReceiveListener implements View.OnClickListener {

    final ClockInView view;

    ClockInReceiveListener(ClockInView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // currentIndex stays -1 until showAwardList finds an unreceived award, so a tap before the
        // list loads sends nothing.
        if(view.currentIndex == -1){
            return;
        }
        view.signButton.setEnabled(false);

        GameConfig config = GameConfigCache.getInstance().getGameConfig(view.gameName);
        UserBean userBean = UserBeanCache.getInstance().getUserBean(view.gameName);
        String url = "https://api.gamehub.example/game/signIn/receive/" + userBean.user_id;

        JsonRequest<ClockInReceivedBean> request = new JsonRequest<>(url, ClockInReceivedBean.class,
                new ClockInReceiveCallback(this));

        Map<String, String> params = new HashMap<>();
        params.put("app_id", config.app_id);
        // task_id comes from the award at currentIndex, the one currently shown as claimable.
        params.put("task_id", view.detailList.get(view.currentIndex).taskId);
        params.put("access_token", userBean.access_token);
        params.put("uid", userBean.user_id);
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        // The signature is computed after the other five entries, including the millisecond
        // timestamp, are in the map.
        params.put("sign", SignUtil.sign(params, config.app_key));

        request.addParams(params);
        request.execute();
    }
}
