/*
 * Placeholder layout showing an image and a tip text. Every constructor inflates empty_view into
 * this view, and setters change the image and the tip's text, color and size.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class EmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below find them inside this view.
        View view = inflater.inflate(R.layout.empty_view, this);
        imageView = (ImageView) view.findViewById(R.id.iv_empty);
        titleView = (TextView) view.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Ids of 0 or less are skipped, so a caller can change only the image or only the title.
     */
    public void setContent(int imageResId, int titleResId) {
        if (imageResId > 0)
            imageView.setImageResource(imageResId);
        if (titleResId > 0)
            titleView.setText(titleResId);
    }

    public void setImageDrawable(Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * A null or empty text hides the title instead of leaving an empty line. Any later non-empty
     * text shows it again.
     */
    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(GONE);
            return;
        }
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }
}
