/*
 * Header bar whose content comes from a data-binding layout inflated into itself. Every
 * constructor performs the same inflation. The two setters forward the back label's text and click
 * listener to the bound view.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BackTextBinding;

public class TitleBar extends RelativeLayout {

    /**
     * Assigned in every constructor, so the setters can use it as soon as the view exists.
     */
    private BackTextBinding binding;

    public TitleBar(Context context) {
        super(context);
        initBinding();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    private void initBinding() {
        // attachToParent is true, so the title_bar layout becomes a child of this RelativeLayout.
        binding = (BackTextBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.title_bar, this, true);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // Only the back label receives the listener, not the whole bar.
        binding.backText.setOnClickListener(listener);
    }

    public void setBackText(String backText) {
        binding.backText.setText(backText);
    }

}
