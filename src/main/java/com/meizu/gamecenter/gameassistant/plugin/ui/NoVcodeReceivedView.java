/*
 * Shows a titled panel with an image for the case where no verification code arrives, and its back
 * action dismisses it. On creation bindView sets the title and back handler, then reflectively
 * calls an actInMzNightMode method on View for the image. It passes 3 first, then 2 if
 * ViewsManager reports night mode 2. A configuration change recomputes the image's top margin from
 * resources.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.TitleImageBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;

import java.lang.reflect.InvocationTargetException;

/**
 * 没收码
 */
public class NoVcodeReceivedView extends BaseView<TitleImageBinding> {

    /**
     * Log tag used when the reflective call in bindView fails.
     */
    private final String tag = NoVcodeReceivedView.class.getSimpleName();

    public NoVcodeReceivedView(Context context, String packageName) {
        super(context, packageName);
        bindView(context);
    }

    /**
     * Passes the night mode on only when getNightMode returns 2; if View lacks the method, the
     * exception is caught and printed.
     */
    private void applyMzNightMode() {
        try {
            int actInMzNightMode = ViewsManager.getNightMode();
            if (actInMzNightMode == 2){
                // 处于系统夜间模式
                View.class.getDeclaredMethod("actInMzNightMode", int.class).invoke(binding.pcImage,actInMzNightMode);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_vcode_received_view;
    }

    public void bindView(Context context) {
        binding.titleBar.setBackText(this.context.getString(R.string.noVcodeReceivedText));
        binding.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        try {
            // Called with 3 before applyMzNightMode runs; any reflection failure is logged as a
            // warning and binding continues.
            View.class.getDeclaredMethod("actInMzNightMode", int.class).invoke(binding.pcImage, 3);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.w(tag, e);
        }

        applyMzNightMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //修改上间距
        LinearLayout.LayoutParams statusImageLP = (LinearLayout.LayoutParams) binding.pcImage.getLayoutParams();
        // Edits the image's LayoutParams in place, taking the margin from the dimension that
        // applies to the new configuration.
        statusImageLP.topMargin = (int) getResources().getDimension(R.dimen.no_vcode_received_pc_img_margin_top);
    }
}
