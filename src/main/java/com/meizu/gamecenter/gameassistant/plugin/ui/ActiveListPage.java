/*
 * Shows a list of entries that mix welfare offers, announcements and mail messages, split by
 * getType(): 0 is a claimable welfare, 1 an announcement, 2 a mail, and any other value a welfare
 * shown only for reading. createAdapter builds the adapter and passes it, the binding and the
 * shared items list to ActiveListLogic before calling loadActiveList. bindItem fills each row and
 * wires its button, and both row taps and button taps end in handleItemClick. That method either
 * opens a dialog or claims a welfare, and asks the logic to mark entries that were unread. The
 * last opened dialog is kept so the back key closes it before the page.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.binding.ActiveItemBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.WelfareBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.logic.ActiveListLogic;
import com.meizu.gamecenter.gameassistant.plugin.logic.DataCountCache;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

public class ActiveListPage extends BaseListView<ActiveListBean>{
    /**
     * Assigned in createAdapter; handleItemClick and the row button listener both call into it.
     */
    private ActiveListLogic logic;
    /**
     * Only the most recently opened dialog; each new open replaces it, and onBackPressed only
     * checks this one.
     */
    private BaseDialog dialog;
    /**
     * Highest position bound so far; it starts at -1 so position 0 counts. A visibility event is
     * sent only when a larger position is bound: binding 0, 1, 2 sends three events, and binding 1
     * again after scrolling back sends none.
     */
    private int lastVisiblePosition = -1;

    public ActiveListPage(Context context, String game_id) {
        super(context, game_id);

        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the string
        // resource.
        String title = DataCountCache.getInstance().getCount(game_id).notice2_dec;
        if (TextUtils.isEmpty(title)){
            title = context.getResources().getString(R.string.account_main_active);
        }

        binding.titleBar.setBackText(title);
        // Back in the title bar dismisses the whole page, not just an open dialog.
        binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A row tap passes fromBtn false, so a welfare row opens its dialog instead of claiming
     * straight away.
     */
    @Override
    public void onItemClick(final ActiveListBean activeListBean, final int pos) {
        handleItemClick(activeListBean, pos, false);
    }

    /**
     * fromBtn is true only from the row button. For type 0 the button claims through
     * logic.receiveWelfare, while a row tap opens WelfareDialog. The other types always open a
     * dialog, and the entry is marked read only if its status was 0 when tapped.
     */
    private void handleItemClick(final ActiveListBean activeListBean, final int position, boolean fromBtn){
        if (activeListBean.getType() == 0){
            final WelfareBean bean = activeListBean.welBean;
            // Taken before the branch so the stats event below has the id.
            final String id = bean.id;
            if (fromBtn){
                logic.receiveWelfare(position);
            }else{
                dialog = new WelfareDialog(context, game_id, bean);
                // WelfareDialog can set receiveStatus to 1 on this same bean. The row's button
                // label, enabled state and red dot read that status, so the row is rebound when
                // the dialog closes.
                dialog.setDismissListener(new BaseDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        adapter.refreshItem(position);
                    }
                });
                ((WelfareDialog)dialog).show2();
                StatsDispatcher.newEventBuilder()
                        .setAction("action_active_item_click").addParam("id", id)
                        .send();
            }
        }else{
            String id;
            // Set to 1 only when the entry is unread (status 0), so taps on entries already read
            // never call markAsRead.
            int option = 0;
            if (activeListBean.getType() == 1){
                AnnouncementItem bean = activeListBean.annsBean;
                id = String.valueOf(bean.id);
                if (bean.readStatus == 0){
                    option = 1;
                }
                dialog = new AnnouncementDialog(context, bean, game_id);
            }else if (activeListBean.getType() == 2){
                AnnsMailBean bean = activeListBean.annsMailBean;
                id = String.valueOf(bean.id);
                if (bean.status == 0){
                    option = 1;
                }
                dialog = new ActiveMailDialog(context, bean, game_id);
            }else{
                // Any type other than 0, 1 or 2 holds a welfare bean. It is shown as a type 1
                // announcement built from its name and content, and receiveStatus 0 counts as
                // unread.
                WelfareBean bean = activeListBean.welBean;
                id = String.valueOf(bean.id);
                if (bean.receiveStatus == 0){
                    option = 1;
                }
                AnnouncementItem item = new AnnouncementItem();
                item.type = 1;
                item.title = bean.name;
                item.content = bean.content;
                dialog = new AnnouncementDialog(context, item, game_id);
            }
            // The dialog is shown before marking read, so it opens even though the mark is
            // requested afterwards.
            dialog.show2();
            if (option == 1)
                logic.markAsRead(position, activeListBean.getMessageType(), id);

            // Sent on every non-welfare tap, whether the entry was read or not.
            StatsDispatcher.newEventBuilder()
                    .setAction("action_active_item_click").addParam("id", id)
                    .send();
        }
    }

    /**
     * Works out title, description, tag text, button label, enabled state and red dot from
     * whichever bean the type selects, then applies them to the row views. It also wires the row
     * button, and fires a visibility event the first time a position further down is bound.
     */
    private void bindItem(DataBindingViewHolder holder, final int position){
        final ActiveListBean activeListBean = items.get(position);
        String title,content,tip,btnTxt;
        int winType;
        boolean isEnable,showRedDot;
        // Every branch below overwrites this, so the empty default is never what gets sent.
        String id = "";

        if (activeListBean.getType() == 0){
            WelfareBean bean = activeListBean.welBean;
            title = bean.name;
            content = bean.receiveTips;
            winType = bean.winType;
            tip = bean.winDes;
            // A welfare is disabled only at receiveStatus 1, and the dot shows only at 0. Any
            // other status value gives an enabled button with no dot.
            btnTxt = bean.receiveStatus == 1 ? "已领取" : "领取";
            isEnable = !(bean.receiveStatus == 1);
            showRedDot = bean.receiveStatus == 0;
            id = bean.id;
        }else{
            if (activeListBean.getType() == 1){
                AnnouncementItem items = activeListBean.annsBean;
                title = items.title;
                content = items.briefIntro;
                winType = items.winType;
                tip = items.winDes;
                // The label depends on canGo(context), the same check the button listener uses to
                // decide whether to navigate.
                btnTxt = items.canGo(context) ? "前往" : "查看";
                isEnable = true;
                showRedDot = items.readStatus == 0;
                id = String.valueOf(items.id);
            }else if(activeListBean.getType() == 2){
                AnnsMailBean items = activeListBean.annsMailBean;
                title = items.title;
                content = items.content;
                winType = items.winType;
                tip = items.winDes;
                btnTxt = items.canGoto() ? "前往" : "查看";
                isEnable = true;
                showRedDot = items.status == 0;
                id = String.valueOf(items.id);
            }else{
                WelfareBean items = activeListBean.welBean;
                title = items.name;
                content = items.receiveTips;
                winType = items.winType;
                tip = items.winDes;
                // This type never navigates from the button, so its label is fixed and the button
                // always falls through to handleItemClick.
                btnTxt = "查看";
                isEnable = true;
                showRedDot = items.receiveStatus == 0;
                id = items.id;
            }
        }

        // Kept on the page rather than in the adapter, so the count survives rebinding.
        if (lastVisiblePosition < position){
            lastVisiblePosition = position;
            StatsDispatcher.newEventBuilder()
                    .setAction("action_active_item_visible").addParam("id", id)
                    .send();
        }

        // winType picks the tag text and color: 1 activity, 2 welfare, otherwise announcement
        int bgColorInt;
        // An empty winDes falls back to a default tag per winType. For example, winType 2 with an
        // empty winDes shows the welfare tag on the second color.
        if (winType == 1){
            if (TextUtils.isEmpty(tip)){
                tip = "活动";
            }
            bgColorInt = Color.parseColor("#008de8");
        } else if (winType == 2) {
            if (TextUtils.isEmpty(tip)){
                tip = "福利";
            }
            bgColorInt = Color.parseColor("#ff5b3f");
        } else{
            if (TextUtils.isEmpty(tip)){
                tip = "公告";
            }
            bgColorInt = Color.parseColor("#17be70");
        }

        // Only ActiveItemBinding rows are filled; any other binding is left as the base adapter
        // bound it.
        ViewDataBinding binding = holder.getBinding();
        if (binding instanceof ActiveItemBinding){
            ActiveItemBinding item = (ActiveItemBinding) binding;
            item.tvActiveTitle.setText(title);
            item.tvDesc.setText(content);
            item.tvActiveTip.setText(tip);
            // mutate() gives this view its own drawable state, so setting the color does not
            // change other rows that share the same background resource. The cast needs the
            // layout's background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) item.tvActiveTip.getBackground().mutate();
            gradientDrawable.setColor(bgColorInt);
            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if(Build.VERSION.SDK_INT>=16){
                item.tvActiveTip.setBackground(gradientDrawable);
            }else{
                item.tvActiveTip.setBackgroundDrawable(gradientDrawable);
            }
            item.btnGo.setText(btnTxt);

            item.btnGo.setEnabled(isEnable);
            // Type 1 with canGo opens a game center page, and type 2 with canGoto runs the mail
            // action; both then mark the entry read and stop. Everything else goes to
            // handleItemClick with fromBtn true. That claims a type 0 welfare, and opens the same
            // dialog as a row tap for the other types.
            item.btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activeListBean.getType() == 1){
                        final AnnouncementItem bean = activeListBean.annsBean;
                        if (bean.canGo(context)){
                            // The cached config's app_id is a string, converted to an int for
                            // GameCenterPageInfo.
                            String gid = GameConfigCache.getInstance().getGameConfig(game_id).app_id;
                            int appId = Integer.parseInt(gid);
                            GameCenterPageInfo gameCenterPageInfo;
                            // Any exception from building or launching the page is ignored, and
                            // markAsRead below still runs.
                            try {
                                gameCenterPageInfo = new GameCenterPageInfo(
                                        appId,
                                        bean.url_five_type, bean.url_five,
                                        bean.app_name,
                                        bean.id, bean.type, game_id, false);
                                GameCenterPageLauncher.startPage(context, gameCenterPageInfo);
                            }catch (Exception e){
                            }

                            //mark message as read
                            logic.markAsRead(position, 1, String.valueOf(bean.id));
                            // Returning here keeps handleItemClick from also opening a dialog.
                            return;
                        }
                    }else if(activeListBean.getType() == 2){
                        final AnnsMailBean bean = activeListBean.annsMailBean;
                        if (bean.canGoto()){
                            ActiveMailDialog.openMailAction(context, bean, game_id);
                             //mark message as read
                            logic.markAsRead(position, 2, String.valueOf(bean.id));
                            return;
                        }
                    }
                    handleItemClick(activeListBean, position, true);

                }
            });

            View v = item.llTitle;
            // The red dot is looked up inside llTitle rather than through a binding field.
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_redot);
            imageView.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void createAdapter() {
        adapter = new ItemLayoutAdapter<ActiveListBean>(context, items){
            @Override
            public void bindItem(DataBindingViewHolder holder, int position) {
                super.bindItem(holder, position);
                if(this.getItemLayoutId(position) == R.layout.list_footer){
                    return;
                }
                ActiveListPage.this.bindItem(holder, position);
            }
        };
        adapter.setPresenter(this);
        setListAdapter(adapter);
        // This list has no paging: load more is off, the footer is hidden, and the loading view
        // shows until the logic responds.
        setLoadMoreEnable(false);
        adapter.hideFooter();
        showLoading();

        // Created after the adapter so the logic gets the same adapter and items list that the
        // page binds from.
        logic = new ActiveListLogic(this, game_id, binding, adapter, items);
        logic.loadActiveList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_view;
    }

    @Override
    public void onLoadMore() {
        // Load more is disabled above, but if it is ever triggered, this only clears the loading
        // state and the footer.
        super.onLoadMore();
        hideLoading();
        adapter.hideFooter();
    }

    @Override
    public boolean onBackPressed() {
        // The back key is consumed when a dialog is open, so one press closes the dialog and a
        // second press goes to the base page.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            return true;
        }
        return super.onBackPressed();
    }
}
