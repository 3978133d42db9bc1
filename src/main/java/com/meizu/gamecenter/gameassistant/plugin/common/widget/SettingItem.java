/*
 * Builds one settings row from item_settings: an optional icon, a title with an optional summary,
 * a tip text, an arrow, a divider and an optional switch. Styled attributes set the initial
 * content in applyAttributes, the instance setters change it later, and the static bind helpers
 * forward to those setters. hasIcon, fixed at construction, decides in onConfigurationChanged
 * whether the content column needs its own left margin.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.AppStyles;

public class SettingItem extends RelativeLayout {

    private ImageView icon;
    private TextView contentText;
    private TextView summaryText;
    private TextView tipText;
    private ImageView arrow;
    private View divider;
    private LinearLayout contentContainer;

    /**
     * Recorded only from the icon attribute; onConfigurationChanged reads it to pick margins.
     */
    private boolean hasIcon;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attached to this view, so the findViewById calls below find the inflated children.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_settings, this, true);
        icon = (ImageView) findViewById(R.id.iv_icon);
        contentContainer = (LinearLayout) findViewById(R.id.ll_content);
        contentText = (TextView) findViewById(R.id.tv_content);
        summaryText = (TextView) findViewById(R.id.tv_summary);
        tipText = (TextView) findViewById(R.id.tv_tips);
        arrow = (ImageView) findViewById(R.id.iv_arrow);
        divider = findViewById(R.id.divider);

        applyAttributes(context, context.obtainStyledAttributes(attrs, AppStyles.Styleable.SettingItem));
    }

    private void applyAttributes(Context context, TypedArray a) {
        // Index 2 holds the icon; without it the icon view is removed from layout and hasIcon is
        // false.
        Drawable leftIconDrawable = a.getDrawable(2);
        icon.setImageDrawable(leftIconDrawable);

        hasIcon = leftIconDrawable != null;
        icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);

        // Indices 0, 3 and 5 give the title, summary and tip. Index 6 is the tip color, defaulting
        // to the setting_balance_gray color resource.
        setContent(a.getString(0));
        setSummary(a.getString(3));
        setTip(a.getString(5));
        setTipColor(a.getColor(6, getResources().getColor(R.color.setting_balance_gray)));

        // Index 1 shows the divider unless set to false.
        boolean showDivider = a.getBoolean(1, true);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // Index 4 replaces the arrow and tip with the switch at R.id.btn_switch; without it the
        // switch keeps the visibility from the layout.
        boolean showSwitch = a.getBoolean(4, false);

        if (showSwitch) {
            arrow.setVisibility(View.GONE);
            tipText.setVisibility(GONE);
            Switch switchButton = (Switch) findViewById(R.id.btn_switch);
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setup();
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Applies the color unconditionally, unlike the text helpers below, which skip null or empty
     * values so an existing text stays.
     */
    public static void bindTipColor(SettingItem item, int color) {
        item.setTipColor(color);
    }

    public static void bindContent(SettingItem item, String content) {
        if (!TextUtils.isEmpty(content)) {
            item.setContent(content);
        }
    }

    public static void bindSummary(SettingItem item, String summary) {
        if (!TextUtils.isEmpty(summary)) {
            item.setSummary(summary);
        }
    }

    public static void bindTip(SettingItem item, String tip) {
        if (!TextUtils.isEmpty(tip)) {
            item.setTip(tip);
        }
    }

    public void showHint() {
        Drawable drawable = getResources().getDrawable(R.drawable.redot2);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first; without them it would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tipText.setCompoundDrawables(drawable, null, null, null);
    }

    public void hideNotice() {
        // Clears all four compound drawables of the tip, including any set by the layout.
        tipText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutParams params = (LayoutParams) icon.getLayoutParams();
        params.setMargins((int) getResources().getDimension(R.dimen.setting_item_padding), 0, 0, 0);
        icon.setLayoutParams(params);

        if (!hasIcon) {
            LayoutParams p = (LayoutParams) contentContainer.getLayoutParams();
            p.setMargins((int) getResources().getDimension(R.dimen.setting_item_padding), 0, 0, 0);
            contentContainer.setLayoutParams(p);
        }
        LayoutParams p = (LayoutParams) arrow.getLayoutParams();
        p.setMargins(0, 0, (int) getResources().getDimension(R.dimen.setting_item_padding), 0);
        arrow.setLayoutParams(p);
    }

    public void setContent(int resId) {
        contentText.setText(resId);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the title text mirrors the state; the summary, tip and icon keep theirs.
        super.setEnabled(enabled);

        contentText.setEnabled(enabled);
    }

    /**
     * Null or empty input changes nothing, neither the text nor the visibility, so a summary that
     * is already shown stays visible.
     */
    public void setSummary(String summary) {
        if (!TextUtils.isEmpty(summary)) {
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(summary);
        }
    }

    public void setTip(int resId) {
        tipText.setText(resId);
    }

    /**
     * Unlike setSummary, this accepts empty text and so can clear the tip.
     */
    public void setTip(String tip) {
        tipText.setText(tip);
    }

    public void setTipColor(int color) {
        tipText.setTextColor(color);
    }

}
