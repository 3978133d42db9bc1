/*
 * Sign-in screen that lists daily awards in a grid, shows the rules and drives one sign button.
 * initViews wires the views and listeners, then calls loadData; ClockInListCallback either shows
 * the empty state or calls showAwardList. showAwardList picks the first unreceived award as
 * current and sets the button text. A tap goes through ClockInReceiveListener, and
 * ClockInReceiveCallback returns to onReceiveSuccess or onReceiveError. Package-private fields are
 * read and toggled directly by those helper classes.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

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
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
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

    private ClockInDetailAdapter adapter;
    private TitleBar titleBar;
    private RecyclerView rewardList;
    private MultiParagraphView ruleView;

    /**
     * Package-private so the list callback and the listeners can switch these views directly.
     */
    LoadingView loadingView;
    View loadingLayer;
    View noNetIcon;
    View noNetText;
    TextView signButton;

    /**
     * Backs the adapter: showAwardList clears and refills this same instance rather than replacing
     * it, so the adapter keeps seeing the data.
     */
    List<ClockInDetailBean> detailList = new ArrayList<>();
    private String listId;

    /**
     * Index of the first award whose receiveStatus is not success, or -1 before any is found;
     * currentDetail is the bean at that index.
     */
    int currentIndex = -1;
    private ClockInDetailBean currentDetail;

    public ClockInView(Context context, String gameName) {
        super(context, gameName);
        // initViews ends by calling loadData, so constructing the view starts a network request.
        initViews(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_clock_in;
    }

    public void initViews(Context context) {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        loadingView = (LoadingView) findViewById(R.id.lv_waiting);
        signButton = (TextView) findViewById(R.id.btn_clockin);
        rewardList = (RecyclerView) findViewById(R.id.rv_clockin);
        ruleView = (MultiParagraphView) findViewById(R.id.paragraph_view);
        loadingLayer = findViewById(R.id.loading_layer);
        noNetIcon = findViewById(R.id.iv_no_net);
        noNetText = findViewById(R.id.tv_no_net);

        binding.titleBar.setBackText(mContext.getString(R.string.account_main_sign_in));
        binding.titleBar.setBackClickListener(new ClockInBackListener(this));

        adapter = new ClockInDetailAdapter(context, detailList);
        rewardList.setAdapter(adapter);
        // Landscape shows six awards per row, portrait four.
        if(OrientationUtil.isLandscape(mContext)){
            rewardList.setLayoutManager(new GridLayoutManager(mContext, 6));
        }else {
            rewardList.setLayoutManager(new GridLayoutManager(mContext, 4));
        }

        signButton.setOnClickListener(new ClockInReceiveListener(this));
        noNetIcon.setOnClickListener(new ClockInRetryListener(this));

        loadData();
    }

    /**
     * Also the retry path: it resets the layer to the spinner, hides the no-network views and
     * requests again with a fresh timestamp and signature.
     */
    final void loadData(){
        loadingLayer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        noNetIcon.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);

        GameConfig config = GameConfigCache.getInstance().getGameConfig(gameName);
        UserBean userBean = UserBeanCache.getInstance().getUserBean(gameName);
        String clockInUrl = "https://api.gamehub.example/game/signIn/list/" + userBean.user_id;

        JsonRequest<ClockInListBean> request = new JsonRequest<>(clockInUrl, ClockInListBean.class,
                new ClockInListCallback(this));

        Map<String, String> params = new HashMap<>();
        params.put("app_id", config.app_id);
        params.put("uid", userBean.user_id);
        params.put("access_token", userBean.access_token);
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        // The signature is added after the other four entries so SignUtil.sign receives all of
        // them.
        params.put("sign", SignUtil.sign(params, config.app_key));

        request.addParams(params);
        request.execute();
    }

    void showAwardList(ClockInListBean data){
        binding.emptyView.setVisibility(View.GONE);

        listId = data.id;
        // Falls back to a fixed title when the response has no name.
        titleBar.setBackText(TextUtils.isEmpty(data.name) ? "签到" : data.name);

        ruleView.setSpacing(3, 8);

        detailList.clear();
        detailList.addAll(data.awardList);
        adapter.notifyDataSetChanged();
        // Rule text is added only when the description is non-empty, passed with the "<br />"
        // separator.
        if(!TextUtils.isEmpty(data.desc)){
            ruleView.setTextColor(getResources().getColor(R.color.black));
            ruleView.addParagraphs(data.desc, "<br />");
        }

        // Takes the first unreceived award, so statuses [success, success, other, other] give
        // currentIndex 2; if all are received, currentIndex keeps its previous value, -1 on first
        // load.
        for(int i = 0; i < detailList.size(); i++){
            if(detailList.get(i).receiveStatus != ClockInDetailBean.RECEIVE_STATUS_SUCCESS){
                currentIndex = i;
                currentDetail = detailList.get(currentIndex);
                currentDetail.isCurrentDetail = true;
                break;
            }
        }
        // currentChanged is true because currentIndex now points at the award still to be claimed.
        updateSignButton(true, data.isSignToday == 1);
    }

    /**
     * Sets the button text and enabled state. When already signed today, the button stays disabled
     * and previews an award: with currentChanged, the award at currentIndex, otherwise the one
     * after it. For example, after receiving index 2 of 7, onReceiveSuccess passes false, so
     * nextIndex is 3. After receiving index 6, nextIndex is 7, which equals the size, so the
     * all-claimed text shows.
     */
    private void updateSignButton(boolean currentChanged, boolean isSginToday) {
        if(isSginToday){
            signButton.setEnabled(false);
            if(currentIndex == -1){
                signButton.setText("谢谢参与，已领完所有福利");
            }else{
                int nextIndex = currentChanged ? currentIndex : currentIndex + 1;
                // This early return also skips the text size applied below.
                if(nextIndex == detailList.size()){
                    signButton.setText("谢谢参与，已领完所有福利");
                    return;
                }else{
                    StringBuilder builder = new StringBuilder();
                    builder.append("明日继续签到，可获得");
                    // A gift award gets a fixed gift label; any other award gets its awardName
                    // followed by the coupon suffix.
                    if(detailList.get(nextIndex).awardType == ClockInDetailBean.AWARD_TYPE_GIFT){
                        builder.append("豪华礼包");
                    }else{
                        builder.append(detailList.get(nextIndex).awardName).append("优惠券");
                    }
                    signButton.setText(builder.toString());
                }
            }
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; only the signed-today branch
            // applies this size, and only when the all-claimed text was not set.
            float textSize = getResources().getDimension(R.dimen.clock_btn_text_size_sign);
            signButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }else{
            if(currentIndex == -1){
                signButton.setText("谢谢参与，已领完所有福利");
                signButton.setEnabled(false);
            }else{
                signButton.setEnabled(true);
                StringBuilder builder = new StringBuilder();
                builder.append("签到领取");
                if(currentDetail.awardType == ClockInDetailBean.AWARD_TYPE_GIFT){
                    builder.append("豪华礼包");
                }else{
                    builder.append(currentDetail.awardName).append("优惠券");
                }
                signButton.setText(builder.toString());
            }
        }
    }

    /**
     * markCurrentReceived runs before updateSignButton(false, true), which then previews
     * currentIndex + 1. currentIndex is not advanced, so currentDetail below is still the award
     * just received.
     */
    void onReceiveSuccess(ClockInReceivedBean bean){
        markCurrentReceived();
        updateSignButton(false, true);

        String accessToken = UserBeanCache.getInstance().getUserBean(gameName).access_token;

        if(currentDetail.awardType == ClockInDetailBean.AWARD_TYPE_GIFT){
            // A gift's details are fetched only when giftId is non-zero, and GiftDetailCallback
            // then opens the gift view; a zero giftId shows nothing.
            if(bean.giftId != 0){
                String url = String.format("https://api.gamehub.example/game/gift/detail");
                JsonRequest<GiftItem> request = new JsonRequest<>(url, GiftItem.class, new GiftDetailCallback(this));
                request.addParam("gift_id", String.valueOf(bean.giftId));
                request.addParam("access_token", accessToken);
                request.execute();
            }
        }else{
            showCouponToast();
        }

    }

    private void showCouponToast() {
        signButton.setEnabled(false);
        ClockInToastDialog toast = new ClockInToastDialog(mContext, gameName);
        // awardName is both in the title and the amount string, so its last character is shown as
        // the unit.
        toast.setContent(currentDetail.awardName + "优惠券 X1", currentDetail.awardName);
        toast.show();
        // ShowToastRunnable hides the popup 1500 ms after it is shown.
        new Handler().postDelayed(new ShowToastRunnable(this, toast), 1500);
    }

    /**
     * Re-enables the button that ClockInReceiveListener disabled so the user can try again; the
     * list and index are unchanged.
     */
    void onReceiveError(int code, String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        signButton.setEnabled(true);
    }

    /**
     * Marks the current award received and moves the highlight to the next award, if any, then
     * redraws the grid. Receiving the last award leaves nothing highlighted.
     */
    private void markCurrentReceived() {
        currentDetail.receiveStatus = ClockInDetailBean.RECEIVE_STATUS_SUCCESS;
        currentDetail.isCurrentDetail = false;
        if(currentIndex != -1 && currentIndex != detailList.size() - 1){
            ClockInDetailBean nextDetail = detailList.get(currentIndex + 1);
            if(nextDetail != null){
                nextDetail.isCurrentDetail = true;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
