/*
 * Binds account record rows for the account record page, skipping footer rows and filling in time,
 * order id, an optional coupon mark and the amount for each item. The page supplies the shared
 * amount typeface.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ItemCoinRecordBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordItem;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.MultiLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.util.NumberUtils;

import java.util.List;

class AccountRecordAdapter extends MultiLayoutAdapter<AccountRecordItem> {
    final AccountRecordView page;

    AccountRecordAdapter(AccountRecordView page, Context context, List<AccountRecordItem> items) {
        super(context, items);

        this.page = page;
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);

        // Footer rows carry no record, so they must return before items.get and before the binding
        // cast, which expects the coin record layout.
        if (getItemViewType(position) == R.layout.list_footer) {
            return;
        }

        AccountRecordItem item = items.get(position);

        ItemCoinRecordBinding binding = (ItemCoinRecordBinding) holder.getBinding();

        // The coupon mark shows only when a detail exists with a non-zero offset, and the offset
        // is shown by absolute value, so -5 and 5 give the same text; GONE otherwise, so recycled
        // rows drop a mark from an earlier item.
        if (item.detail != null && item.detail.v_offset != 0) {
            binding.tvCouponMark.setText(String.format(context.getString(R.string.coupon_mark_s),
                    NumberUtils.formatNumber(Math.abs(item.detail.v_offset))));
            binding.tvCouponMark.setVisibility(View.VISIBLE);
        } else {
            binding.tvCouponMark.setVisibility(View.GONE);
        }

        binding.tvTime.setText(NumberUtils.formatTimestamp(context, item.getCreateTime()));
        binding.tvDesc.setText(String.format(context.getString(R.string.order_id_s),
                item.getOrderId()));

        double amount = item.getAmount();

        String preAmountStr;
        int amountColor;
        int iconRes;

        // A positive amount is styled as a recharge; zero or negative is styled as consumption.
        if (amount > 0) {
            amountColor = context.getResources().getColor(R.color.pay_amount_recharge);
            iconRes = R.drawable.icon_plus;
        } else {
            amountColor = context.getResources().getColor(R.color.pay_amount_consumption);
            iconRes = R.drawable.icon_reduce;
        }

        // The sign is dropped here and carried by the icon instead, so -12.5 is shown as the
        // formatted 12.5 next to the minus icon.
        preAmountStr = NumberUtils.formatSignedNumber(Math.abs(amount), false);

        binding.tvAmount.setText(preAmountStr);
        binding.tvAmount.setTextColor(amountColor);

        if (page.typeface != null) {
            binding.tvAmount.setTypeface(page.typeface);
        }

        binding.ivIcon.setImageResource(iconRes);
    }
}
