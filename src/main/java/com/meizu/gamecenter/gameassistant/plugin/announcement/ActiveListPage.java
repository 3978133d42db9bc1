/*
 * Lists a game's welfare offers, announcements and mails, and each row's ActiveListBean type
 * chooses which inner bean is read. The page builds the adapter and an ActiveListPresenter, which
 * loads the notices, marks them read and receives welfare. The adapter calls bindItemView for each
 * item row. Row buttons and row taps both end in openItem, which may show a detail dialog and keep
 * it in detailDialog so back can close it first.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.WelfareBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.BaseListViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.ItemActiveListBinding2;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.logic.ActiveListPresenter;
import com.meizu.gamecenter.gameassistant.plugin.logic.DatanewCountCache;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

public class ActiveListPage extends BaseListView<ActiveListBean> {

    /**
     * Last dialog opened by openItem; handleBackPress closes it if it is still showing.
     */
    private FloatingView detailDialog;
    /**
     * Shared with the row listeners, which call it to mark notices read.
     */
    ActiveListPresenter listController;
    /**
     * Highest row index already reported as visible; starting at -1 lets row 0 be reported.
     */
    private int maxVisiblePosition = -1;

    public ActiveListPage(Context context, String title) {
        super(context, title);
        // The back text comes from the cached notice2_dec for this game, or from a string resource
        // when that value is empty or null.
        String notice2Dec = DatanewCountCache.getInstance().getCount(title).notice2_dec;
        String subtitle = TextUtils.isEmpty(notice2Dec) ? context.getResources().getString(R.string.account_main_active) : notice2Dec;
        ((BaseListViewBinding) binding).titleBar.setBackText(subtitle);
        ((BaseListViewBinding) binding).titleBar.setBackClickListener(new BackClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_view;
    }

    @Override
    protected void createAdapter() {
        adapter = new ActiveListAdapter(this, context, items);
        adapter.setExtraData(this);
        setListAdapter(adapter);
        // Load-more and the footer are switched off, and loading is shown before loadNotices
        // starts. The presenter gets the same adapter and items list that the page binds from.
        setLoadMoreEnable(false);
        adapter.disableFooter();
        showLoading();
        listController = new ActiveListPresenter(this, title, binding, adapter, items);
        listController.loadNotices();
    }

    /**
     * Takes the title, tip, badge, button and unread state from the bean the row type selects,
     * then writes them into the binding. Welfare rows (type 0) disable the button once
     * receiveStatus is 1 and show the dot only at 0. Announcements and mails keep the button
     * enabled and label it by whether they can jump. Any other type reads the welfare bean and
     * uses a fixed label.
     */
    void bindItemView(BindingViewHolder holder, int position) {
        ActiveListBean bean = items.get(position);
        final String label;
        final String tip;
        int winType;
        String winDes;
        boolean btnEnable;
        String btnText;
        boolean isUnread;
        String uid;
        if (bean.getType() == 0) {
            WelfareBean bean2 = bean.welBean;
            label = bean2.name;
            tip = bean2.receiveTips;
            winType = bean2.winType;
            winDes = bean2.winDes;
            btnText = bean2.receiveStatus == 1 ? "已领取" : "领取";
            btnEnable = !(bean2.receiveStatus == 1);
            isUnread = bean2.receiveStatus == 0;
            uid = bean2.id;
        } else if (bean.getType() == 1) {
            AnnouncementItem item = bean.annsBean;
            label = item.title;
            tip = item.briefIntro;
            winType = item.winType;
            winDes = item.winDes;
            btnText = item.canGo(context) ? "前往" : "查看";
            isUnread = item.readStatus == 0;
            btnEnable = true;
            uid = String.valueOf(item.id);
        } else if (bean.getType() == 2) {
            AnnsMailBean mailBean = bean.annsMailBean;
            label = mailBean.title;
            tip = mailBean.content;
            winType = mailBean.winType;
            winDes = mailBean.winDes;
            btnText = mailBean.canGoto() ? "前往" : "查看";
            isUnread = (mailBean.status == 0);
            btnEnable = true;
            uid = String.valueOf(mailBean.id);
        } else {
            WelfareBean bean2 = bean.welBean;
            label = bean2.name;
            tip = bean2.receiveTips;
            winType = bean2.winType;
            winDes = bean2.winDes;
            btnEnable = true;
            btnText = "查看";
            isUnread = bean2.receiveStatus == 0;
            uid = bean2.id;
        }
        // report each item only the first time it becomes visible
        if (maxVisiblePosition < position) {
            // After rows 0 to 10 have been bound, scrolling back to row 3 or rebinding row 5
            // reports nothing; row 11 is the next one reported.
            maxVisiblePosition = position;
            StatsManager.newEvent().startPage("action_active_item_visible").addParam("id", uid).submit();
        }
        String tipLabel;
        final String tipColor;
        // winType 1 and 2 each have their own colour and default text, and all other values share
        // the third. A non-empty winDes replaces the default text.
        if (winType == 1) {
            tipLabel = TextUtils.isEmpty(winDes) ? "活动" : winDes;
            tipColor = "#008de8";
        } else if (winType == 2) {
            tipLabel = TextUtils.isEmpty(winDes) ? "福利" : winDes;
            tipColor = "#ff5b3f";
        } else {
            tipLabel = TextUtils.isEmpty(winDes) ? "公告" : winDes;
            tipColor = "#17be70";
        }
        ViewDataBinding binding = holder.getBinding();
        if (binding instanceof ItemActiveListBinding2) {
            ItemActiveListBinding2 binding2 = (ItemActiveListBinding2) binding;
            binding2.tvActiveTitle.setText(label);
            binding2.tvDesc.setText(tip);
            binding2.tvActiveTip.setText(tipLabel);
            int color = Color.parseColor(tipColor);
            // mutate keeps the colour change on this row's drawable rather than on state shared
            // with other rows from the same resource.
            GradientDrawable tipBg = (GradientDrawable) binding2.tvActiveTip.getBackground().mutate();
            tipBg.setColor(color);
            // setBackground exists only from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                binding2.tvActiveTip.setBackground(tipBg);
            } else {
                binding2.tvActiveTip.setBackgroundDrawable(tipBg);
            }
            binding2.btnGo.setText(btnText);
            binding2.btnGo.setEnabled(btnEnable);
            binding2.btnGo.setOnClickListener(new ActiveItemClickListener(this, bean, position));

            ImageView unreadSign2 = (ImageView) binding2.llTitleContainer.findViewById(R.id.iv_redot);
            unreadSign2.setVisibility(isUnread ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(ActiveListBean bean, int position) {
        openItem(bean, position, false);
    }

    /**
     * forceOpen is true from the row button and false from a row tap. Welfare rows then either
     * receive the welfare through the presenter or show a WelfareDialog with an
     * ItemRefreshCallback for the row.
     */
    void openItem(ActiveListBean bean, int position, boolean forceOpen) {
        if (bean.getType() == 0) {
            WelfareBean welBean = bean.welBean;
            String uid = welBean.id;
            if (forceOpen) {
                listController.receiveWelfare(position);
            } else {
                detailDialog = new WelfareDialog(context, title, welBean);
                detailDialog.setList(new ItemRefreshCallback(this, position));
                detailDialog.show2();
                StatsManager.newEvent().startPage("action_active_item_click").addParam("id", uid).submit();
            }
        } else {
            // Other types show their own dialog and are marked read only while their status is 0.
            // An unknown type wraps the welfare name and content in a type 1 AnnouncementItem so
            // the text layout can show it.
            boolean needMarkRead = false;
            String id = "";
            AnnsMailBean mailBean = null;
            if (bean.getType() == 1) {
                AnnouncementItem item2 = bean.annsBean;
                id = String.valueOf(item2.id);
                needMarkRead = item2.readStatus == 0;
                detailDialog = new AnnouncementDialog(context, item2, title);
            } else if (bean.getType() == 2) {
                mailBean = bean.annsMailBean;
                id = String.valueOf(mailBean.id);
                needMarkRead = mailBean.status == 0;
                detailDialog = new MailDialog(context, mailBean, title);
            } else {
                WelfareBean welBean = bean.welBean;
                id = String.valueOf(welBean.id);
                needMarkRead = welBean.status == 0;
                AnnouncementItem item2 = new AnnouncementItem();
                item2.type = 1;
                item2.title = welBean.name;
                item2.content = welBean.content;
                detailDialog = new AnnouncementDialog(context, item2, title);
            }
            detailDialog.show2();

            if (needMarkRead) {
                listController.markNoticeRead(position, bean.getMessageType(), id);
            }

            StatsManager.newEvent().startPage("action_active_item_click").addParam("id", id).submit();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more only clears the loading state and keeps the footer off.
        hideLoading();
        adapter.disableFooter();
    }

    @Override
    public boolean handleBackPress() {
        // Back first closes an open detail dialog and counts as handled.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.close();
            return true;
        }
        return super.handleBackPress();
    }
}
