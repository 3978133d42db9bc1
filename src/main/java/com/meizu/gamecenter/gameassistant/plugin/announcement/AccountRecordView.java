/*
 * Hosts the account record list: the constructor sets the title bar text, back action and amount
 * typeface, then builds a presenter from the binding and adapter. Paging requests from the base
 * list are forwarded to that presenter, and the empty-state text follows network availability at
 * the time it is asked for.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordItem;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.DividerItemDecoration;
import com.meizu.gamecenter.gameassistant.plugin.logic.AccountRecordPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.TypefaceUtil;

/**
 * 玩家账户账务记录列表。
 */
public class AccountRecordView extends BaseListView<AccountRecordItem> {

    private AccountRecordPresenter controller;
    Typeface typeface;

    public AccountRecordView(Context context, String title) {
        super(context, title);

        binding.titleBar.setBackText(context.getResources()
                .getString(R.string.account_balance));
        binding.titleBar.setBackClickListener(new AccountBackListener(this));

        if (typeface == null) {
            typeface = TypefaceUtil.getSfDinTypeface();
        }

        // The presenter receives the adapter field as it stands here, so createAdapter must
        // already have set it.
        controller = new AccountRecordPresenter(this, title, binding, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_view;
    }

    @Override
    protected void createAdapter() {
        // The page is passed in so the adapter can read its typeface while binding rows.
        adapter = new AccountRecordAdapter(this, context, items);
        adapter.setExtraData(this);
        setListAdapter(adapter);

        setLoadMoreEnable(true);
        adapter.disableFooter();

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context));
    }

    @Override
    public void onItemClick(AccountRecordItem item, int i) {

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // Runs after the base handling, then asks the presenter for the next page.
        controller.loadMore();
    }

    @Override
    protected Drawable getEmptyViewIcon() {
        return getResources().getDrawable(R.drawable.ic_empty_buy_record);
    }

    @Override
    protected String getEmptyTextString() {
        // Checked on every call, so the message follows the current network state: the no-record
        // text when online, the generic empty text when offline.
        boolean hasNet = NetworkUtils.isNetworkAvailable(getContext());
        if (hasNet) {
            return context.getString(R.string.no_record);
        } else {
            return context.getString(R.string.empty_text);
        }
    }
}
