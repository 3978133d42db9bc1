/*
 * Binds a list of ClockInDetailBean to cells inflated from item_clockin and shows each task name.
 * A coupon award gets a coupon background, and its awardName is split into an amount (every
 * character but the last, in a bundled bold font) and a final one-character unit label. Any other
 * award hides both labels and shows a gift icon. A received award shows the clocked mark with a
 * translucent white tint over the icon, and a bean flagged isCurrentDetail enables its stroke
 * view.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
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

public class ClockInDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    public interface DetailListener {

    }
    private DetailListener listener = null;

    /**
     * The same List instance the caller passed in, so the owner changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ClockInDetailBean> details;

    public ClockInDetailAdapter(Context context, List<ClockInDetailBean> details) {
        this.context = context;
        this.details = details;
    }

    private void setDescTextSize(String str, TextView textView) {
        // For example, "100" has three characters and gets 18sp, while "5" gets 21sp, so longer
        // amounts shrink to fit the cell.
        int textSize = str.length() > 2 ? 18 : 21;
        textView.setTextSize(textSize);
    }

    private int getItemLayoutId() {
        return R.layout.item_clockin;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return details == null ? 0 : details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), viewGroup, false);
        return new DetailViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClockInDetailBean detailBean = details.get(position);
        DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
        detailViewHolder.titleView.setText(detailBean.taskName);

        if (detailBean.awardType == ClockInDetailBean.AWARD_TYPE_COUPON) {
            detailViewHolder.iconView.setImageResource(R.drawable.ic_coupon_bg);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "SFDIN-Bold.otf");
            detailViewHolder.descView.setTypeface(typeface);

            // awardName needs at least one character, or substring throws. For example, "20A" puts
            // "20" here and "A" in the unit label.
            String descStr = detailBean.awardName.substring(0, detailBean.awardName.length() - 1);
            setDescTextSize(descStr, detailViewHolder.descView);
            detailViewHolder.descView.setText(descStr);

            String yuanStr = detailBean.awardName.substring(detailBean.awardName.length() - 1, detailBean.awardName.length());
            detailViewHolder.yuanView.setText(yuanStr);
            detailViewHolder.descView.setVisibility(View.VISIBLE);
            detailViewHolder.yuanView.setVisibility(View.VISIBLE);
        } else {
            // Visibility and icon are set on both branches because holders are recycled, and a
            // cell that showed a coupon would otherwise keep its labels.
            detailViewHolder.descView.setVisibility(View.GONE);
            detailViewHolder.yuanView.setVisibility(View.GONE);
            detailViewHolder.iconView.setImageResource(R.drawable.icon_gift);
        }

        // The tint comes from a hardware layer whose Paint carries a SRC_ATOP color filter in
        // white_70. The else branch resets the layer type so a recycled holder does not keep the
        // tint.
        if (detailBean.receiveStatus == ClockInDetailBean.RECEIVE_STATUS_SUCCESS) {
            detailViewHolder.clockedView.setVisibility(View.VISIBLE);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.white_70), PorterDuff.Mode.SRC_ATOP));
            detailViewHolder.iconView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            detailViewHolder.clockedView.setVisibility(View.GONE);
            detailViewHolder.iconView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // The stroke view's enabled state marks the current item, and its appearance comes from
        // the layout.
        if (detailBean.isCurrentDetail) {
            detailViewHolder.strokeView.setEnabled(true);
        } else {
            detailViewHolder.strokeView.setEnabled(false);
        }
    }

    /**
     * Looks up each child view once when the cell is inflated, so binding does no findViewById
     * calls.
     */
    private class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descView;
        private TextView yuanView;
        private ImageView iconView;
        private ImageView clockedView;
        private View strokeView;

        public DetailViewHolder(View view) {
            super(view);
            strokeView = view.findViewById(R.id.item_stroke);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            yuanView = (TextView) view.findViewById(R.id.tv_yuan);
            iconView = (ImageView) view.findViewById(R.id.iv_bg);
            clockedView = (ImageView) view.findViewById(R.id.iv_clockined);
        }
    }
}
