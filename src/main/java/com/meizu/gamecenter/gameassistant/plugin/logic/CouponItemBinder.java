/*
 * Fills one benefit row, either for a coupon the user can collect (CouponItem) or for a coupon the
 * user already holds (CouponInfo). Both kinds take their background, colours and amount text from
 * the fee type, which is either a discount or a fixed reduction. For collectable coupons it also
 * sends an exposure event when a row lies beyond the furthest one reported so far. It chooses the
 * button state (obtain, obtaining or obtained) and wires a tap to CouponGrabber. The request's
 * result redraws that row's button and is passed on to the GrabCallback. The custom typeface is
 * created once and then reused for later rows.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.BaseBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponAwardInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponEventsInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponFeeInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponInfo;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponItem;
import com.meizu.gamecenter.gameassistant.plugin.binding.BenefitItemBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.util.DateFormatter;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.NumberFormatter;

public class CouponItemBinder {

	/**
	 * Furthest position already reported as exposed. Starting at -1 lets position 0 be reported.
	 */
	private int maxExposedPosition = -1;

	private Context context;
	private CouponGrabber grabber;
	private CouponGrabber.GrabCallback grabCallback;
	private String packageName;
	private Typeface typeface;

	public CouponItemBinder(Context context, String packageName, CouponGrabber.GrabCallback grabCallback) {
		this.context = context;
		this.packageName = packageName;
		this.grabber = new CouponGrabber();
		this.grabCallback = grabCallback;
	}

	private void applyTypeface(BenefitItemBinding binding) {
		// If creating the typeface throws, the field stays null, the row keeps its current font,
		// and the next row tries again.
		if (typeface == null) {
			try {
				typeface = Typeface.create("SFDINCondensed-bold", Typeface.NORMAL);
				binding.amountText.setTypeface(typeface);
			} catch (Exception e) {
			}
		} else {
			binding.amountText.setTypeface(typeface);
		}
	}


	private void bindFeeInfo(BenefitItemBinding itemBinding, CouponFeeInfo fee_info) {
		// Both branches set the same views, so a row's look depends only on the current fee type.
		if (fee_info.isDiscount()) {
			itemBinding.getRoot().setBackgroundResource(R.drawable.ic_coupon_item_bg_discount);
			itemBinding.titleText.setBackgroundResource(R.drawable.btn_discount_bg_selector);

			int defaultColor = ContextCompat.getColor(context, R.color.coupon_discount_color);
			itemBinding.amountText.setTextColor(defaultColor);
			itemBinding.amountUnitText.setTextColor(defaultColor);
			int inactiveColor = ContextCompat.getColor(context, R.color.coupon_discount_text_color);
			itemBinding.rightBtnText.setTextColor(inactiveColor);
			itemBinding.descText.setTextColor(inactiveColor);
			itemBinding.timeText.setTextColor(inactiveColor);

			// The stored discount is divided by ten before formatting; for example 85 becomes 8.5.
			itemBinding.amountText.setText(NumberFormatter.formatDecimal(fee_info.discount / 10d));
			itemBinding.amountUnitText.setText(R.string.coupon_discount_unit);
		} else { // 满减
			itemBinding.getRoot().setBackgroundResource(R.drawable.ic_coupon_item_bg_fullcut);
			itemBinding.titleText.setBackgroundResource(R.drawable.btn_fullcut_bg_selector);

			int defaultColor = ContextCompat.getColor(context, R.color.coupon_reduce_cost_color);
			itemBinding.amountText.setTextColor(defaultColor);
			itemBinding.amountUnitText.setTextColor(defaultColor);
			int inactiveColor = ContextCompat.getColor(context, R.color.coupon_reduce_text_color);
			itemBinding.rightBtnText.setTextColor(inactiveColor);
			itemBinding.descText.setTextColor(inactiveColor);
			itemBinding.timeText.setTextColor(inactiveColor);

			// A reduction is shown as stored, with only the unit text telling it apart from a
			// discount.
			itemBinding.amountText.setText(NumberFormatter.formatDecimal(fee_info.reduce_cost));
			itemBinding.amountUnitText.setText(R.string.coupon_reduce_unit);
		}
	}

	private void bindGrabButton(BenefitItemBinding itemBinding, final CouponItem item) {
		// Auto-granted coupons hide the button unless already collected; every other coupon shows
		// it.
		boolean bShow = !item.isAutoGrant() || item.isGreped();
		itemBinding.titleText.setVisibility(bShow ? View.VISIBLE : View.GONE);

		// The visibility set just above decides this, so a hidden button gets no state.
		if (itemBinding.titleText.getVisibility() == View.VISIBLE) {
			// A collectable coupon is checked first, then a collected one. Anything else is shown
			// as in progress.
			if (item.canGrepCoupon()) {
				bindObtainButton(itemBinding, item);
			} else if (item.isGreped()) {
				bindObtainedButton(itemBinding, item);
			} else {
				bindObtainingButton(itemBinding, item);
			}
		}
	}

	private void bindObtainingButton(BenefitItemBinding itemBinding, CouponItem item) {
		itemBinding.titleText.setText(R.string.obtaining);
		// Without fee info the background is left as it was and only the text changes. The same
		// holds in the obtain and obtained variants.
		if (item.award != null && item.award.coupon_fee_info != null) {
			if (item.award.coupon_fee_info.isDiscount()) {
				itemBinding.titleText.setBackgroundResource(R.drawable.btn_discount_bg_pressed);
			} else {
				itemBinding.titleText.setBackgroundResource(R.drawable.btn_fullcut_bg_pressed);
			}
		}
		itemBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
	}

	private void bindObtainButton(BenefitItemBinding itemBinding, CouponItem item) {
		itemBinding.titleText.setText(R.string.obtain);
		if (item.award != null && item.award.coupon_fee_info != null) {
			if (item.award.coupon_fee_info.isDiscount()) {
				itemBinding.titleText.setBackgroundResource(R.drawable.btn_discount_bg_normal);
			} else {
				itemBinding.titleText.setBackgroundResource(R.drawable.btn_fullcut_bg_normal);
			}
		}
		itemBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
	}

	private void bindObtainedButton(BenefitItemBinding itemBinding, CouponItem item) {
		itemBinding.titleText.setText(R.string.obtained);
		if (item.award != null && item.award.coupon_fee_info != null) {
			if (item.award.coupon_fee_info.isDiscount()) {
				itemBinding.titleText.setBackgroundResource(R.drawable.btn_discount_bg_disable);
			} else {
				itemBinding.titleText.setBackgroundResource(R.drawable.btn_fullcut_bg_disable);
			}
		}
		// The collected state uses a faded white text, unlike the plain white of the other two
		// states.
		itemBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white_30));
	}

	public void bindItem(final BenefitItemBinding itemBinding, BaseBean baseBean, final int position, String currentPage) {
		// With no context the resources and strings below cannot be read, so the row is left
		// untouched.
		if (context == null || baseBean == null) {
			return;
		}

		if (baseBean instanceof CouponItem) {
			final CouponItem item = (CouponItem) baseBean;

			// Positions are reported only when they pass the previous maximum. For example, after
			// showing 0, 1 and 2, scrolling back to 1 sends nothing.
			if (maxExposedPosition < position) {
				maxExposedPosition = position;
				StatsDispatcher.EventBuilder exposureEventBuilder = StatsDispatcher.newEventBuilder()
						.setEventId("coupon_exposure")
						.addParam("coupon_id", String.valueOf(item.id))
						.addParam("coupon_name", String.valueOf(item.name))
						.addParam("current_page", currentPage);
				// Status is "1" when the coupon is already collected and "0" otherwise.
				exposureEventBuilder.addParam("coupon_status", item.isGreped() ? "1" : "0").send();
			}

			// The tag and more icon belong to held coupons, so they are hidden for collectable
			// ones.
			itemBinding.tagText.setVisibility(View.GONE);
			itemBinding.moreImage.setVisibility(View.GONE);

			applyTypeface(itemBinding);

			final CouponAwardInfo award = item.award;
			if (award != null && award.coupon_fee_info != null) {
				bindFeeInfo(itemBinding, award.coupon_fee_info);
			}
			itemBinding.rightBtnText.setText(item.name);
			// endTime is multiplied by 1000 to turn seconds into milliseconds, and the 1000L keeps
			// the product in long. Held coupons below pass end_time without scaling.
			String deadline = String.format(context.getString(R.string.coupon_deadline), DateFormatter.formatDate(item.endTime * 1000L));
			itemBinding.timeText.setText(deadline);

			bindGrabButton(itemBinding, item);

			// Hidden by default and shown only when there are events. Their values are joined with
			// two spaces and the trailing gap is trimmed, so "A" and "B" give "A  B".
			itemBinding.descText.setVisibility(View.GONE);
			if (item.events != null && item.events.size() > 0) {
				itemBinding.descText.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				for (CouponEventsInfo couponEventsInfo : item.events) {
					sb.append(couponEventsInfo.value);
					sb.append("  ");
				}
				itemBinding.descText.setText(sb.toString().trim());
			}

			if (item.canGrepCoupon()) {
				// A listener is attached only while the coupon can be collected; in every other
				// state the button is made unclickable.
				itemBinding.titleText.setClickable(true);
				itemBinding.titleText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a network the tap does nothing at all, not even a message.
						if (NetworkUtils.isNetworkAvailable(context)) {
							// The item is marked as grabbing and redrawn before the request, so
							// the button shows progress right away.
							item.setGrepping();
							bindObtainingButton(itemBinding, item);

							grabber.grabCoupon(item, packageName, new ResultCallback<String>() {
								@Override
								public void onError(int status, String result) {
									// A failure puts the obtain button back and marks the item
									// failed, so it can be tapped again.
									bindObtainButton(itemBinding, item);

									item.setGrepFail();

									if (grabCallback != null) {
										grabCallback.onGrabFail(status, result);
									}
								}

								@Override
								public void onSuccess(String result) {
									bindObtainedButton(itemBinding, item);

									item.setGrepSuccess();

									if (grabCallback != null) {
										// Success reports the position captured when this row was
										// bound.
										grabCallback.onGrabSuccess(position);
									}
								}
							}, currentPage);
						}
					}
				});
			} else {
				itemBinding.titleText.setClickable(false);
			}
		} else if (baseBean instanceof CouponInfo) {
			CouponInfo couponInfo = (CouponInfo) baseBean;

			// Held coupons never show the grab button.
			itemBinding.titleText.setVisibility(View.GONE);

			applyTypeface(itemBinding);

			final CouponFeeInfo coupon_fee_info = couponInfo.coupon_fee_info;
			if (coupon_fee_info != null) {
				bindFeeInfo(itemBinding, coupon_fee_info);
			}
			itemBinding.rightBtnText.setText(couponInfo.name);
			String description = couponInfo.description;
			itemBinding.descText.setText(description);
			// end_time is used as it is, the same millisecond value CouponListPresenter compares
			// with the server time.
			String deadline = String.format(context.getString(R.string.coupon_use_deadline), DateFormatter.formatDate(couponInfo.end_time));
			itemBinding.timeText.setText(deadline);

			// The expiry tag needs a valid coupon with fee info, and also the flag
			// CouponListPresenter sets when fewer than five days remain.
			boolean showTag = couponInfo.isValidate() && couponInfo.coupon_fee_info != null && couponInfo.isGoingInvalidate;
			itemBinding.tagText.setVisibility(showTag ? View.VISIBLE : View.GONE);
		}
	}
}
