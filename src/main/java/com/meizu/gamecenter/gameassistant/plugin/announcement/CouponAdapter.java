/*
 * Binds coupon cards: each row gets its top margin, title, description, a validity line computed
 * from begin and end times against the current clock, and an amount styled as either a fixed
 * reduction or a discount. The amount typeface is loaded once and cached on the owning page, so
 * all rows share it.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.ItemCouponBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponInfo;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.BindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.MultiLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.util.NumberUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.TimeUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.TypefaceUtil;

import java.util.List;

class CouponAdapter extends MultiLayoutAdapter<CouponInfo> {
    final CouponListView page;

    CouponAdapter(CouponListView page, Context context, List<CouponInfo> items) {
        super(context, items);

        this.page = page;
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);

        // Footer rows have no coupon and a different binding, so they return before the cast.
        if (getItemViewType(position) == R.layout.list_footer) {
            return;
        }

        CouponInfo item = items.get(position);
        ItemCouponBinding binding = (ItemCouponBinding) holder.getBinding();

        binding.lyRoot.setBackgroundResource(R.drawable.coupon_bg);
        // The cast relies on the card root sitting directly in the RecyclerView; the first card
        // gets one top margin and every later card another, set on each bind so recycled rows are
        // correct.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.lyRoot.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = (int)
                    context.getResources().getDimension(R.dimen.coupon_first_item_margin_top);
        } else {
            layoutParams.topMargin = (int)
                    context.getResources().getDimension(R.dimen.coupon_other_item_margin_top);
        }

        binding.tvTitle.setText(item.name);
        binding.tvDesc.setText(item.description);

        // One day in milliseconds, 86,400,000, which still fits the int arithmetic on the right.
        final long day = 24 * 60 * 60 * 1000;
        double tempDouble;
        long currentTime = System.currentTimeMillis();

        // 如果券使用开始时间是在当前时间之后，说明该券还未到使用期限
        if (item.begin_time > currentTime) {
            // Days until the start, rounded up: a start 36 hours away gives 1.5, ceil gives 2.0
            // and round turns it into the long 2, so the text reads 2 and not 2.0.
            tempDouble = (double) (item.begin_time - currentTime) / day;
            binding.tvTime.setText(String.format(
                    context.getString(R.string.coupon_days_after_begin_tip),
                    String.valueOf(Math.round(Math.ceil(tempDouble)))));
        } else {
            if (item.end_time < currentTime) {
                // 优惠券过期
                binding.tvTime.setText(R.string.coupon_expired_tip);
            } else {
                // Under one day left shows a duration of the remaining milliseconds, otherwise the
                // end date; an end time equal to now lands here with zero remaining.
                if (item.end_time - currentTime < day) {
                    binding.tvTime.setText(context.getString(R.string.coupon_remaining_valid_time) +
                            TimeUtils.formatDuration(item.end_time - currentTime));
                } else {
                    binding.tvTime.setText(context.getString(R.string.coupon_remaining_valid_day) +
                            TimeUtils.formatDate(item.end_time));
                }

            }
        }

        // On the first bind the medium typeface is loaded and stored on the page; if loading
        // returns null the text keeps its default face and the load is retried on the next bind.
        if (page.typeface == null) {
            page.typeface = TypefaceUtil.getSfDinMediumTypeface();

            if (page.typeface != null) {
                binding.tvAmount.setTypeface(page.typeface);
            }
        } else {
            binding.tvAmount.setTypeface(page.typeface);
        }

        String couponAmount;

        // Fee type 1 is a fixed reduction; any other type is treated as a discount.
        if (item.coupon_fee_info.coupon_fee_type == 1) {
            binding.tvAmount.setTextColor(context.getResources()
                    .getColor(R.color.coupon_reduce_cost_color));
            binding.tvAmountUnit.setTextColor(context.getResources()
                    .getColor(R.color.coupon_reduce_cost_color));

            couponAmount = NumberUtils.formatNumber(item.coupon_fee_info.reduce_cost);
            binding.tvAmountUnit.setText(R.string.coupon_reduce_unit);
        } else {
            binding.tvAmount.setTextColor(context.getResources()
                    .getColor(R.color.coupon_discount_color));
            binding.tvAmountUnit.setTextColor(context.getResources()
                    .getColor(R.color.coupon_discount_color));

            // The stored discount is divided by 10 as a double, so 85 becomes 8.5 rather than the
            // integer 8.
            double discount = (double) item.coupon_fee_info.discount / 10;
            couponAmount = NumberUtils.formatNumber(discount);
            binding.tvAmountUnit.setText(R.string.coupon_discount_unit);
        }

        // Text size steps down with the formatted length: exactly three characters use the small
        // size, four or more a second small size, and two or fewer the regular size.
        if (couponAmount.length() == 3) {
            binding.tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.coupon_amount_text_size_small));
        } else if (couponAmount.length() > 3) {
            binding.tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.coupon_amount_text_size_small_1));
        } else {
            binding.tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.coupon_amount_text_size));
        }

        binding.tvAmount.setText(couponAmount);
    }
}
