/*
 * Builds the sign-in screen. loadClockInList sends a signed request using the cached config and
 * user for this plugin name. On success, showClockInList fills details, marks the first unreceived
 * award as current and sets the button. A button click sends a signed receive request for that
 * task. onClockInReceived then marks the award received and moves the highlight to the next item.
 * It then either fetches gift details and opens a GiftDetailView, or shows a coupon toast for 1.5
 * s.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ClockInBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInDetailBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInReceivedBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.LoadingView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockInView extends BaseView<ClockInBinding> {
    private TitleBar titleBar;
    private TextView signButton;
    private ClockInDetailAdapter adapter;
    /**
     * Shared by reference with the adapter, so changes must be followed by notifyDataSetChanged.
     */
    private List<ClockInDetailBean> details = new ArrayList<>();
    private RecyclerView recyclerView;
    private MultiParagraphView paragraphView;
    private LoadingView loadingView;
    private String currentId;
    /**
     * Stays -1 until showClockInList finds an unreceived award, and stays -1 if every award is
     * received. Receiving an award does not advance it.
     */
    private int currentIndex = -1;
    private ClockInDetailBean currentDetail;
    private View loadingLayer;
    private View noNetIcon;
    private View noNetText;

    public ClockInView(Context context, String pluginId) {
        super(context, pluginId);
        initViews(context);
    }

    private void loadClockInList() {
        // Shows the loading overlay and spinner and hides the no-network views, so a retry starts
        // from the loading state.
        loadingLayer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        noNetIcon.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);
        // A cached config and user must exist for name, because both are dereferenced without a
        // check.
        final GameConfig config = GameConfigCache.getInstance().getGameConfig(name);
        final UserBean userBean = UserInfoCache.getInstance().getUserBean(name);

        String url = "https://api.service.example/game/signIn/list/" + userBean.user_id;
        ObjectRequest<ClockInListBean> request = new ObjectRequest<>(url, ClockInListBean.class, new ResultCallback<ClockInListBean>() {
            @Override
            public void onError(int code, String msg) {
                // The overlay stays visible but the spinner is swapped for the no-network icon and
                // text. Tapping that icon calls this method again.
                loadingLayer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                noNetIcon.setVisibility(View.VISIBLE);
                noNetText.setVisibility(View.VISIBLE);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ClockInListBean clockInListBean) {
                loadingLayer.setVisibility(View.GONE);
                // A null bean or an empty award list shows the empty view and leaves the sign
                // button in its current state.
                if (clockInListBean == null || clockInListBean.awardList == null || clockInListBean.awardList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyView.setContent(R.drawable.ic_data_empty, R.string.empty_text);
                    return;
                }
                showClockInList(clockInListBean);

            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("app_id", config.app_id);
        map.put("uid", userBean.user_id);
        map.put("access_token", userBean.access_token);
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        // The signature is computed from the map as filled so far, so it must be put after every
        // field it covers.
        map.put("sign", SignUtil.signMap(map, config.app_key));
        request.putParams(map);
        request.execute();
    }

    private void showReceiveError(int code, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        // Re-enables the button that the click handler disabled, so the user can try again.
        signButton.setEnabled(true);
    }

    private void showClockInList(ClockInListBean clockInListBean) {
        binding.emptyView.setVisibility(View.GONE);
        currentId = clockInListBean.id;
        // Falls back to the fixed title when the list has no name.
        titleBar.setBackText(TextUtils.isEmpty(clockInListBean.name) ? "签到" : clockInListBean.name);
        paragraphView.setSpacing(3, 8);
        // Replaces the list contents instead of appending, so a reload does not duplicate items.
        details.clear();
        details.addAll(clockInListBean.awardList);
        adapter.notifyDataSetChanged();


        if (!TextUtils.isEmpty(clockInListBean.desc)) {
            paragraphView.setTextColor(getResources().getColor(R.color.black));
            paragraphView.addParagraphs(clockInListBean.desc, "<br />");
        }

        // The first award not yet received becomes current. For example, statuses [received,
        // received, pending, pending] give currentIndex 2.
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).receiveStatus != ClockInDetailBean.RECEIVE_STATUS_SUCCESS) {
                currentIndex = i;
                currentDetail = details.get(currentIndex);
                currentDetail.isCurrentDetail = true;
                break;
            }
        }
        boolean isSignedToday = false;
        // Only the value 1 counts as already signed today, and any other value leaves the button
        // claimable.
        if (clockInListBean.isSignToday == 1) {
            isSignedToday = true;
        }
        updateSignButton(true, isSignedToday);
    }

    private void onClockInReceived(ClockInReceivedBean clockInReceivedBean) {
        // Runs before updateSignButton so the adapter already shows the received state when the
        // text changes.
        markCurrentDetailReceived();
        updateSignButton(false, true);
        String access_token = UserInfoCache.getInstance().getUserBean(name).access_token;

        if (currentDetail.awardType == ClockInDetailBean.AWARD_TYPE_GIFT) {
            // A giftId of 0 stops here, with nothing shown beyond the updated grid and button.
            if (clockInReceivedBean.giftId == 0) return;
            //通过giftId请求礼包详情
            String url = String.format("https://api.service.example/game/gift/detail");
            ObjectRequest<GiftItem> request = new ObjectRequest<>(url, GiftItem.class, new ResultCallback<GiftItem>() {
                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(final GiftItem giftItem) {
                    new GiftDetailView(getContext(),name,giftItem).show2();
                }
            });
            request.putParam("gift_id", String.valueOf(clockInReceivedBean.giftId));
            request.putParam("access_token", access_token);
            request.execute();
        } else {
            showClockInToast();
        }
    }

    /**
     * isClockIn true means currentIndex already points at the next award, and false means it still
     * points at the one just received. receiveSuccess chooses between a disabled button that
     * previews the next award and an enabled button that offers the current one.
     */
    private void updateSignButton(boolean isClockIn, boolean receiveSuccess) {
        if (receiveSuccess) {
            signButton.setEnabled(false);
            if (currentIndex == -1) {
                signButton.setText("谢谢参与，已领完所有福利");
                signButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.clock_btn_text_size_sign));
            } else {
                // For example, after receiving award 2 of 4, isClockIn is false, so index is 3 and
                // award 3 is previewed. After receiving award 3, index is 4, which equals the
                // size, so the finished text is shown.
                int index = isClockIn ? currentIndex : currentIndex + 1;
                if (index == details.size()) {
                    signButton.setText("谢谢参与，已领完所有福利");
                } else {
                    StringBuilder s = new StringBuilder();
                    s.append("明日继续签到，可获得");
                    s.append(details.get(index).awardType == ClockInDetailBean.AWARD_TYPE_GIFT ? "豪华礼包" : details.get(index).awardName + "优惠券");
                    signButton.setText(s.toString());
                    signButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.clock_btn_text_size_sign));
                }
            }
        } else {
            // The enabled prompt names currentDetail, which is set only when currentIndex is not
            // -1.
            if (currentIndex == -1) {
                signButton.setText("谢谢参与，已领完所有福利");
                signButton.setEnabled(false);
            } else {
                signButton.setEnabled(true);
                StringBuilder s = new StringBuilder();
                s.append("签到领取");
                s.append(currentDetail.awardType == ClockInDetailBean.AWARD_TYPE_GIFT ? "豪华礼包" : currentDetail.awardName + "优惠券");
                signButton.setText(s.toString());
            }
        }
    }

    private void showClockInToast() {
        // Keeps the button disabled while the toast is on screen.
        signButton.setEnabled(false);
        final ClockInToastDialog clockInToastDialog = new ClockInToastDialog(context,name);
        clockInToastDialog.setContent(currentDetail.awardName + "优惠券 X1", currentDetail.awardName);
        clockInToastDialog.show2();
        // Hides the dialog 1500 ms after it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clockInToastDialog.hide();
            }
        },1500);
    }

    private void markCurrentDetailReceived() {
        // Only the flags change here. currentIndex keeps pointing at this award, and
        // updateSignButton adds 1 when it needs the next one.
        currentDetail.receiveStatus = ClockInDetailBean.RECEIVE_STATUS_SUCCESS;
        currentDetail.isCurrentDetail = false;
        // The last award has no successor, so the bounds check avoids reading past the end of the
        // list.
        if (currentIndex != -1 && currentIndex != details.size() - 1) {
            ClockInDetailBean nextDetail = details.get(currentIndex + 1);
            if (nextDetail != null) {
                nextDetail.isCurrentDetail = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void initViews(Context context) {

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        loadingView = (LoadingView) findViewById(R.id.lv_waiting);
        signButton = (TextView) findViewById(R.id.btn_clockin);
        recyclerView = (RecyclerView) findViewById(R.id.rv_clockin);
        paragraphView = (MultiParagraphView) findViewById(R.id.paragraph_view);
        loadingLayer = findViewById(R.id.loading_layer);
        noNetIcon = findViewById(R.id.iv_no_net);
        noNetText = findViewById(R.id.tv_no_net);

        binding.titleBar.setBackText(this.context.getString(R.string.account_main_sign_in));
        binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClockInView.this.dismiss();
            }
        });
        adapter = new ClockInDetailAdapter(context, details);
        recyclerView.setAdapter(adapter);
        // Uses 6 columns in landscape and 4 in portrait.
        if (OrientationUtil.isLandscape(this.context)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context,6));
        }else{
            recyclerView.setLayoutManager(new GridLayoutManager(this.context,4));
        }

        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no award is left to claim.
                if (currentIndex == -1) return;
                // Disabled at once so repeated taps cannot send duplicate receive requests. Only
                // the error path turns it back on.
                signButton.setEnabled(false);
                GameConfig config = GameConfigCache.getInstance().getGameConfig(name);
                final UserBean userBean = UserInfoCache.getInstance().getUserBean(name);
                String url = "https://api.service.example/game/signIn/receive/" + userBean.user_id;
                ObjectRequest<ClockInReceivedBean> request = new ObjectRequest<>(url, ClockInReceivedBean.class, new ResultCallback<ClockInReceivedBean>() {
                    @Override
                    public void onError(int code, String msg) {
                        showReceiveError(code, msg);
                    }

                    @Override
                    public void onSuccess(ClockInReceivedBean clockInReceivedBean) {
                        onClockInReceived(clockInReceivedBean);
                    }
                });
                Map<String, String> map = new HashMap<>();
                map.put("app_id", config.app_id);
                // Claims the task of the award at currentIndex.
                map.put("task_id", details.get(currentIndex).taskId);
                map.put("access_token", userBean.access_token);
                map.put("uid", userBean.user_id);

                map.put("ts", String.valueOf(System.currentTimeMillis()));
                map.put("sign", SignUtil.signMap(map, config.app_key));
                request.putParams(map);
                request.execute();
            }
        });

        noNetIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClockInList();
            }
        });

        // Starts the first load as soon as the views are wired.
        loadClockInList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_clock_in;
    }
}
