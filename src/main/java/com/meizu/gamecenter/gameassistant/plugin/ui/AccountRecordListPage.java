/*
 * Shows a paged list of account balance records, where each row shows an amount with a plus or
 * minus icon, a relative time, an order id and an optional coupon mark. The constructor sets the
 * title bar text and back action and loads a typeface. It then hands this page's binding and
 * adapter to a CoinAccountPresenter, which onLoadMore calls for each further page. Rows are filled
 * by the anonymous adapter built in createAdapter, and the empty view's text depends on whether
 * the network is available.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordItem;
import com.meizu.gamecenter.gameassistant.plugin.binding.AccountRecordBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.RecyclerListBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseListView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.DrawableDividerDecoration;
import com.meizu.gamecenter.gameassistant.plugin.logic.CoinAccountPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.NumberFormatter;
import com.meizu.gamecenter.gameassistant.plugin.util.TypefaceUtil;

public class AccountRecordListPage extends BaseListView<AccountRecordItem> {
    private CoinAccountPresenter presenter;
    private Typeface typeface;

    public AccountRecordListPage(Context context, String name) {
        super(context, name);
        this.binding.titleBar.setBackText(context.getResources().getString(R.string.account_balance));
        this.binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountRecordListPage.this.close();
            }
        });
        // Rows read this field at bind time and keep their default font while it is null, so it is
        // loaded before the presenter is created.
        if (this.typeface == null) {
            this.typeface = TypefaceUtil.createSfDinTypeface();
        }
        // The presenter gets the binding and adapter as they stand once the base constructor has
        // returned, and onLoadMore depends on this field being set.
        this.presenter = new CoinAccountPresenter(this, name, this.binding, this.adapter);
    }

    /**
     * Left empty because rows are filled by the adapter's bindItem instead.
     */
    @Override
    public void bindInfo(AccountRecordItem accountRecordItem, int i) {
    }

    @Override
    protected void createAdapter() {
        this.adapter = new ItemLayoutAdapter<AccountRecordItem>(this.context, this.items) {
            @Override
            public void bindItem(DataBindingViewHolder dataBindingViewHolder, int i) {
                super.bindItem(dataBindingViewHolder, i);
                // The load-more footer has no AccountRecordItem behind it, so only the base
                // binding runs for it.
                if (getItemViewType(i) == R.layout.list_footer) {
                    return;
                }
                AccountRecordItem accountRecordItem = (AccountRecordItem) this.items.get(i);
                AccountRecordBinding accountRecordBinding = (AccountRecordBinding) dataBindingViewHolder.getBinding();
                // The mark appears only when detail exists and v_offset is non-zero, and the
                // absolute value is shown, so an offset of -5.0 and one of 5.0 both display
                // formatDecimal(5.0).
                if (accountRecordItem.detail == null || accountRecordItem.detail.v_offset == 0.0d) {
                    accountRecordBinding.tvCouponMark.setVisibility(View.GONE);
                } else {
                    accountRecordBinding.tvCouponMark.setText(String.format(this.context.getString(R.string.coupon_mark_s), NumberFormatter.formatDecimal(Math.abs(accountRecordItem.detail.v_offset))));
                    accountRecordBinding.tvCouponMark.setVisibility(View.VISIBLE);
                }
                accountRecordBinding.tvTime.setText(NumberFormatter.formatRelativeTime(this.context, accountRecordItem.getCreateTime()));
                accountRecordBinding.tvDesc.setText(String.format(this.context.getString(R.string.order_id_s), accountRecordItem.getOrderId()));
                double amount = accountRecordItem.getAmount();
                int iconRes;
                int color;
                // Only a strictly positive amount counts as a recharge. For example, -12.5 gets
                // the reduce icon, the consumption color and the text formatDecimalWithSign(12.5,
                // false), so the sign is carried by the icon rather than the text. An amount of
                // exactly 0.0 also takes the consumption branch.
                if (amount > 0.0d) {
                    iconRes = R.drawable.icon_plus;
                    color = this.context.getResources().getColor(R.color.pay_amount_recharge);
                } else {
                    iconRes = R.drawable.icon_reduce;
                    color = this.context.getResources().getColor(R.color.pay_amount_consumption);
                }
                String formatDecimalWithSign = NumberFormatter.formatDecimalWithSign(Math.abs(amount), false);
                accountRecordBinding.tvAmount.setText(formatDecimalWithSign);
                accountRecordBinding.tvAmount.setTextColor(color);
                if (AccountRecordListPage.this.typeface != null) {
                    accountRecordBinding.tvAmount.setTypeface(AccountRecordListPage.this.typeface);
                }
                accountRecordBinding.ivIcon.setImageResource(iconRes);
            }
        };
        // The adapter is wired to this page and installed, and load-more is enabled while the
        // footer starts hidden.
        this.adapter.setPresenter(this);
        setListAdapter(this.adapter);
        setLoadMoreEnable(true);
        this.adapter.hideFooter();
        this.binding.recyclerView.addItemDecoration(new DrawableDividerDecoration(this.context));
    }

    @Override
    protected String getEmptyTextString() {
        // The network is checked on each call, so the text matches the connection state at the
        // moment the empty view is built.
        return NetworkUtils.isNetworkAvailable(getContext()) ? this.context.getString(R.string.no_record) : this.context.getString(R.string.empty_text);
    }

    @Override
    protected Drawable getEmptyViewIcon() {
        return getResources().getDrawable(R.drawable.ic_empty_buy_record);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_view;
    }

    @Override
    public void onLoadMore() {
        // The base handling runs first, and then the presenter fetches the next page.
        super.onLoadMore();
        this.presenter.loadMore();
    }
}
