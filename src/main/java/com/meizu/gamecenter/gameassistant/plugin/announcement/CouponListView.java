/*
 * Shows the coupon list with a help footer placed in the bottom panel; tapping a coupon opens a
 * detail dialog, and a back press closes that dialog before anything else. Paging and retry are
 * delegated to a presenter created in initViews, and the empty-state text and icon follow the
 * current network state.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.logic.CouponListPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;

/**
 * 优惠券展示列表。
 */
public class CouponListView extends BaseListView<CouponInfo> {

    private CouponListPresenter controller;
    private final long dayMillis = 24 * 60 * 60 * 1000;
    private CouponDetailDialog couponDialog;
    Typeface typeface;

    public CouponListView(Context context, String t) {
        super(context, t);

        initViews();
    }

    @Override
    protected void createAdapter() {
        adapter = new CouponAdapter(this, context, items);
        adapter.setExtraData(this);
        setListAdapter(adapter);

        setLoadMoreEnable(true);
        adapter.disableFooter();
    }

    protected void initViews() {
        // The presenter gets the adapter and binding fields as they are at this point, so both
        // must be set before initViews runs.
        controller = new CouponListPresenter(this, title, binding, adapter);

        binding.titleBar.setBackText(context.getResources()
                .getString(R.string.coupon));
        binding.titleBar.setBackClickListener(new CouponBackListener(this));
        binding.recyclerView.setBackgroundColor(
                getResources().getColor(R.color.coupon_list_bg_color));

        bindViews();
    }

    private void bindViews() {
        // Inflated without a parent, so the layout params come from the addView call below;
        // removeAllViews first keeps repeated calls from stacking footers.
        View viewFooter = LayoutInflater.from(context).inflate(
                R.layout.view_coupon_footer, null);
        viewFooter.setOnClickListener(new CouponHelpClickListener(this));
        binding.bottomPanel.removeAllViews();
        binding.bottomPanel.addView(viewFooter, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        binding.bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 显示详情对话框
     *
     * @param item 列表数据项
     * @param i    在列表中的位置序号
     */
    @Override
    public void onItemClick(CouponInfo item, int i) {
        // A new dialog is built on each tap and kept in the field so handleBackPress can close the
        // latest one.
        couponDialog = new CouponDetailDialog(context, title, item);
        couponDialog.show2();
    }

    @Override
    protected String getEmptyTextString() {
        boolean hasNet = NetworkUtils.isNetworkAvailable(getContext());
        if (hasNet) {
            return context.getString(R.string.no_coupon_tip);
        } else {
            return context.getString(R.string.no_active_network_tip);
        }
    }

    @Override
    protected Drawable getEmptyViewIcon() {

        // Queried separately from the text, so each matches the network state at its own call.
        boolean hasNet = NetworkUtils.isNetworkAvailable(getContext());
        if (hasNet) {
            return getResources().getDrawable(R.drawable.ic_empty_coupon);

        } else {
            return getResources().getDrawable(R.drawable.ic_network_unavailable);
        }

    }

    @Override
    protected void onRetryClick(View v) {
        super.onRetryClick(v);

        // After the base retry handling, the presenter is asked to reload.
        controller.reload();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        controller.loadMore();
    }

    @Override
    public boolean handleBackPress() {

        // Returns true when the back press only closed an open dialog, so the list stays;
        // otherwise the base class decides.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.close();
            return true;
        } else {
            return super.handleBackPress();
        }
    }
}
