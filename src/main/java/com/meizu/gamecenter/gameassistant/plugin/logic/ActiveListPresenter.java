/*
 * Loads the user's notice list and sends two follow-up actions on its items: claiming a welfare
 * item and marking a notice read. Each method builds a parameter map with app id, user id, access
 * token and a timestamp in seconds, signs it with the game's app key, adds the signature and
 * executes the request. The matching callback then edits activeList and redraws through adapter.
 * The user and game config are read from the caches once, in the constructor, so the package's
 * cache entries must exist before construction.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReceiveStatus;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseListViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BasePresenter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BaseBindingAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.StringRequest;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveListPresenter extends BasePresenter<BaseListViewBinding> {

    /**
     * %1$s is replaced with the user id in receiveWelfare.
     */
    private final String welfareUrlFormat = "https://api.game.example/game/welfare/receive/%1$s";

    BaseBindingAdapter adapter;
    /**
     * Shared with the callbacks, which replace its contents on load and update single entries by
     * position.
     */
    List<ActiveListBean> activeList;
    private String packageName;
    BaseListView listView;
    private UserBean user;
    private GameConfig gameConfig;

    public ActiveListPresenter(BaseListView view, String packageName, BaseListViewBinding dataBinding, BaseBindingAdapter adapter,
            List<ActiveListBean> activeList) {
        super(view, dataBinding);
        this.packageName = packageName;
        this.adapter = adapter;
        this.listView = view;
        this.activeList = activeList;
        user = UserBeanCache.getInstance().getUserBean(packageName);
        gameConfig = GameConfigCache.getInstance().getGameConfig(packageName);
    }

    public void loadNotices() {
        StringRequest request = new StringRequest("https://api.game.example/game/notice2/list/"
                + user.user_id, new ActiveListCallback(this));
        Map<String, String> params = new HashMap<>();
        params.put("event_type", String.valueOf(1));
        params.put("app_id", gameConfig.app_id);
        params.put("uid", user.user_id);
        params.put("access_token", user.access_token);
        // Integer division gives seconds, e.g. a clock reading of 1700000000123 ms is sent as
        // "1700000000".
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        // The signature covers every parameter put so far and is added only afterwards, so it
        // never signs itself.
        String sign = SignUtil.sign(params, gameConfig.app_key);
        params.put("sign", sign);
        request.addParams(params);
        request.execute();
    }

    /**
     * position must point at an item parsed with messageType 0, since its welBean id is sent as
     * welfare_ids; the callback later updates whatever item sits at that position when the
     * response arrives.
     */
    public void receiveWelfare(final int position) {
        JsonRequest<ReceiveStatus> request = 
                new JsonRequest<>(String.format(welfareUrlFormat, user.user_id),
                        ReceiveStatus.class, new ReceiveWelfareCallback(this, position));
        // App id and user are read again from the caches here, while the signing key still comes
        // from the gameConfig field.
        String app_id = GameConfigCache.getInstance().getGameConfig(packageName).app_id;
        UserBean user = UserBeanCache.getInstance().getUserBean(packageName);
        String access_token = user.access_token;
        String uid = user.user_id;
        String ts = String.valueOf(System.currentTimeMillis() / 1000);

        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("welfare_ids", activeList.get(position).welBean.id);
        params.put("access_token", access_token);
        params.put("uid", uid);
        params.put("ts", ts);
        String sign = SignUtil.sign(params, gameConfig.app_key);

        params.put("sign", sign);
        request.addParams(params);
        request.execute();
    }

    /**
     * noticeIds is passed through as given; on success the callback marks the item at position
     * read.
     */
    public void markNoticeRead(final int position, int messageType, String noticeIds) {
        StringRequest req = new StringRequest(
                "https://api.game.example/game/notice2/read/" + user.user_id,
                new ReadNoticeCallback(this, position));
        Map<String, String> params = new HashMap<>();
        params.put("app_id", gameConfig.app_id);
        params.put("message_type", String.valueOf(messageType));
        params.put("notice_ids", noticeIds);
        params.put("uid", user.user_id);
        params.put("access_token", user.access_token);
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        String sign = SignUtil.sign(params, gameConfig.app_key);
        params.put("sign", sign);
        req.addParams(params);
        req.execute();
    }

}
