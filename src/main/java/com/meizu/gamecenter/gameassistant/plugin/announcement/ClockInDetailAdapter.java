/*
 * RecyclerView adapter that draws one clock-in reward card for each ClockInDetailBean, inflating
 * item_clockin into a ClockInViewHolder that caches the card's child views. Binding decides three
 * things for each item. Coupon rewards show an amount and unit split from awardName over a coupon
 * image, while other rewards show only a gift image. Received rewards show the clocked badge and a
 * white tint on the image, and the current item gets an enabled stroke view. Each branch sets both
 * states of every view it touches, because recycled holders keep the previous item's settings.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ClockInDetailBean;

import java.util.List;

public class ClockInDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ClockInDetailBean> details;

    private ClockInItemListener listener = null;

    public ClockInDetailAdapter(Context context, List<ClockInDetailBean> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return new ClockInViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position stays below getItemCount, so details is non-null whenever this runs.
        final ClockInDetailBean detail = details.get(position);
        ClockInViewHolder itemHolder = (ClockInViewHolder) holder;
        itemHolder.titleText.setText(detail.taskName);
        if (detail.awardType == ClockInDetailBean.AWARD_TYPE_COUPON) {
            itemHolder.backgroundImage.setImageResource(R.drawable.ic_coupon);
            // The font is loaded by file name from the app's assets on each coupon bind;
            // createFromAsset throws if the file is missing.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "SFDIN-Bold.otf");
            itemHolder.amountText.setTypeface(typeFace);
            // award name is the amount followed by a one-character unit
            String amount = detail.awardName.substring(0, detail.awardName.length() - 1);
            // The size is chosen from the amount's length, e.g. "5" or "50" get 21 and "100" gets
            // 18.
            setAmountSize(amount, itemHolder.amountText);
            itemHolder.amountText.setText(amount);
            // The unit is the last character, e.g. awardName "50Y" gives amount "50" and unit "Y".
            String unit = detail.awardName.substring(detail.awardName.length() - 1, detail.awardName.length());
            itemHolder.unitText.setText(unit);
            itemHolder.amountText.setVisibility(View.VISIBLE);
            itemHolder.unitText.setVisibility(View.VISIBLE);
        } else {
            // Amount and unit are hidden for non-coupon rewards so a recycled coupon card does not
            // show stale text.
            itemHolder.amountText.setVisibility(View.GONE);
            itemHolder.unitText.setVisibility(View.GONE);
            itemHolder.backgroundImage.setImageResource(R.drawable.icon_gift);
        }
        if (detail.receiveStatus == ClockInDetailBean.RECEIVE_STATUS_SUCCESS) {
            itemHolder.clockedImage.setVisibility(View.VISIBLE);
            Paint paint = new Paint();
            // A hardware layer with this paint applies white_70 in SRC_ATOP mode, which tints only
            // the image's non-transparent pixels.
            ColorFilter mColorFilter = new PorterDuffColorFilter(context.getResources().getColor(R.color.white_70), PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(mColorFilter);
            itemHolder.backgroundImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            itemHolder.clockedImage.setVisibility(View.GONE);
            // Setting no layer removes the tint that a recycled holder may still carry from a
            // received item.
            itemHolder.backgroundImage.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (detail.isCurrentDetail) {
            // Only the current item's stroke view is enabled; how that looks is left to the
            // layout's drawables.
            itemHolder.strokeView.setEnabled(true);
        } else {
            itemHolder.strokeView.setEnabled(false);
        }
    }

    private void setAmountSize(String amount, TextView amountText) {
        if (amount.length() > 2) {
            amountText.setTextSize(18f);
        } else {
            amountText.setTextSize(21f);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return details == null ? 0 : details.size();
    }

    private int getLayoutId() {
        return R.layout.item_clockin;
    }

    /**
     * Looks up the card's child views once, when the holder is created, so binding never has to
     * search the view tree.
     */
    private class ClockInViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView amountText;
        private TextView unitText;
        private ImageView backgroundImage;
        private ImageView clockedImage;
        private View strokeView;

        public ClockInViewHolder(View itemView) {
            super(itemView);
            strokeView = itemView.findViewById(R.id.item_stroke);
            titleText = itemView.findViewById(R.id.tv_title);
            amountText = itemView.findViewById(R.id.tv_desc);
            unitText = itemView.findViewById(R.id.tv_yuan);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
            clockedImage = itemView.findViewById(R.id.iv_clockined);
        }

    }

    public interface ClockInItemListener {

    }

}
