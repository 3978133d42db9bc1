/*
 * Loads the signed-in user's activity feed of welfare offers, announcements and mail notices into
 * a shared list, and sends claim and mark-read requests for single rows. The constructor reads the
 * user and the game configuration from the caches once, by account id. Every request then uses
 * them for the user id in the path and for the signing key. Each request carries a signed
 * parameter map. Its callback rewrites the shared list or one row of it, then notifies the adapter
 * so the recycler view redraws.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.LoginAnnsListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReceiveStatus;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReturnData;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.WelfareBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.BaseRecyclerAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseBindingHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.http.StringRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveListLogic extends BaseBindingHolder<RecyclerListBinding> {
    /**
     * Format template; %1$s is filled with the user id in receiveWelfare.
     */
    private final String receiveUrl = "https://api.game.example/game/welfare/receive/%1$s";
    private BaseListView view;
    private GameConfig gameConfig;
    private UserBean userBean;
    private BaseRecyclerAdapter adapter;
    /**
     * Supplied by the caller and refilled in place; the row positions passed to receiveWelfare and
     * markAsRead index into this list.
     */
    private List<ActiveListBean> activeList;
    private String accountId;

    public ActiveListLogic(BaseListView view, String accountId, RecyclerListBinding binding, BaseRecyclerAdapter adapter, List<ActiveListBean> activeList) {
        super(view, binding);
        this.accountId = accountId;
        this.adapter = adapter;
        this.view = view;
        this.activeList = activeList;
        // Snapshots of the cached user and config taken at construction; both must exist for this
        // account, since the request methods dereference them directly.
        this.userBean = UserInfoCache.getInstance().getUserBean(accountId);
        this.gameConfig = GameConfigCache.getInstance().getGameConfig(accountId);
    }

    public void loadActiveList() {
        String url = "https://api.game.example/game/notice2/list/" + userBean.user_id;
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                view.onLoadComplete();
            }

            @Override
            public void onSuccess(String result) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds a
                // ReturnData of a LoginAnnsListBean whose data elements stay raw JsonObjects, to
                // be typed one by one below.
                ReturnData<LoginAnnsListBean<com.google.gson.JsonObject>> returnData = gson.fromJson(result, new com.google.gson.reflect.TypeToken<ReturnData<LoginAnnsListBean<com.google.gson.JsonObject>>>() {
                }.getType());
                List<ActiveListBean> list = new ArrayList<>();
                // A missing or empty page ends loading without touching activeList, so the rows
                // shown before stay on screen.
                if (returnData == null || returnData.value == null || returnData.value.data == null || returnData.value.data.length == 0) {
                    view.onLoadComplete();
                    return;
                }
                for (com.google.gson.JsonObject json : returnData.value.data) {
                    ActiveListBean bean = new ActiveListBean();
                    // messageType picks the bean: 0 fills welBean, 1 annsBean, 2 annsMailBean. Any
                    // other value still adds a bean with all three left null.
                    int type = json.get("messageType").getAsInt();
                    if (type == 0) {
                        bean.welBean = gson.fromJson(json.toString(), WelfareBean.class);
                    } else if (type == 1) {
                        bean.annsBean = gson.fromJson(json.toString(), AnnouncementItem.class);
                    } else if (type == 2) {
                        bean.annsMailBean = gson.fromJson(json.toString(), AnnsMailBean.class);
                    }
                    list.add(bean);
                }
                // Clearing and refilling the same list object, instead of assigning a new one,
                // keeps the reference the caller handed in pointing at the fresh rows.
                activeList.clear();
                activeList.addAll(list);
                view.onLoadComplete();
                adapter.notifyDataSetChanged();
            }
        };
        StringRequest request = new StringRequest(url, callback);
        Map<String, String> params = new HashMap<>();
        params.put("event_type", String.valueOf(1));
        params.put("app_id", gameConfig.app_id);
        params.put("uid", userBean.user_id);
        params.put("access_token", userBean.access_token);
        // Timestamp in whole seconds.
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        // sign is computed over every parameter put before it, so it has to be added last; a
        // parameter put afterwards would not be covered.
        params.put("sign", SignUtil.signMap(params, gameConfig.app_key));
        request.putParams(params);
        request.execute();
    }

    /**
     * Claims the welfare offer at position. The position is captured when the call starts, and
     * both callbacks write to whatever row sits at that index when the response arrives.
     */
    public void receiveWelfare(final int position) {
        ResultCallback<ReceiveStatus> callback = new ResultCallback<ReceiveStatus>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                // On failure the row's receiveStatus is reset to 0 and the row is redrawn so it
                // can be claimed again.
                activeList.get(position).welBean.receiveStatus = 0;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onSuccess(ReceiveStatus receiveStatus) {
                Toast.makeText(context, context.getString(R.string.welfare_receive_successful), Toast.LENGTH_SHORT).show();
                // The status returned by the server replaces the row's status.
                activeList.get(position).welBean.receiveStatus = receiveStatus.receiveStatus;
                adapter.notifyItemChanged(position);
            }
        };
        // userBean here still means the field, because the local of the same name is declared
        // below; the path uses the user id cached at construction, while uid and access_token are
        // read fresh from the cache.
        ObjectRequest<ReceiveStatus> request = new ObjectRequest(String.format(receiveUrl, userBean.user_id), ReceiveStatus.class, callback);
        String app_id = GameConfigCache.getInstance().getGameConfig(accountId).app_id;
        UserBean userBean = UserInfoCache.getInstance().getUserBean(accountId);
        String access_token = userBean.access_token;
        String uid = userBean.user_id;
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        // welfare_ids carries only the tapped row's welfare id, so that row must hold a welBean.
        params.put("welfare_ids", activeList.get(position).welBean.id);
        params.put("access_token", access_token);
        params.put("uid", uid);
        params.put("ts", timeStamp);
        // Signed with the key from the config cached at construction, not the one just read for
        // app_id.
        params.put("sign", SignUtil.signMap(params, gameConfig.app_key));
        request.putParams(params);
        request.execute();
    }

    /**
     * Reports rows of the given message type as read, sending noticeIds unchanged. Only a success
     * marks the local row read; a failure is ignored and the row keeps its state.
     */
    public void markAsRead(final int position, int type, String noticeIds) {
        String url = "https://api.game.example/game/notice2/read/" + userBean.user_id;
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String res) {
               activeList.get(position).read();
               adapter.notifyItemChanged(position);
            }
        };
        StringRequest request = new StringRequest(url, callback);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", gameConfig.app_id);
        params.put("message_type", String.valueOf(type));
        params.put("notice_ids", noticeIds);
        params.put("uid", userBean.user_id);
        params.put("access_token", userBean.access_token);
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sign", SignUtil.signMap(params, gameConfig.app_key));
        request.putParams(params);
        request.execute();
    }

}
