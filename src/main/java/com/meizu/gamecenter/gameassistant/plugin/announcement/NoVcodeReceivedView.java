/*
 * Builds a title-bar screen with a pcImage and adjusts that image for the system's night mode and
 * for configuration changes. initView sets the back text and back listener. It then calls the
 * hidden View method actInMzNightMode through reflection, first with 3, then again with the
 * current night-mode value when that value is 2. Any reflection failure is only logged or printed,
 * so the screen still builds when the method is absent. onConfigurationChanged recomputes the
 * image's top margin.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.NoVcodeReceivedViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NoVcodeReceivedView extends BaseView<NoVcodeReceivedViewBinding> {
    /**
     * Used as the Log.w tag for reflection failures in initView.
     */
    private final String logTag = NoVcodeReceivedView.class.getSimpleName();

    public NoVcodeReceivedView(Context context, String title) {
        super(context, title);
        initView(context);
    }

    public void initView(Context context) {
        ((NoVcodeReceivedViewBinding) binding).titleBar.setBackText(
                this.context.getString(R.string.noVcodeReceivedText)
        );
        ((NoVcodeReceivedViewBinding) binding).titleBar.setBackClickListener(
                new NoVcodeBackClickListener(this)
        );
        // the night-mode hook is a hidden View method that may not exist on every system
        try {
            // getDeclaredMethod looks only at methods declared on View itself. Where View lacks
            // this method, it throws NoSuchMethodException, which is logged, and setup carries on.
            final Method act = View.class.getDeclaredMethod(
                    "actInMzNightMode",
                    int.class);
            act.invoke(((NoVcodeReceivedViewBinding) binding).pcImage, 3);
        } catch (NoSuchMethodException e) {
            Log.w(logTag, e);
        } catch (InvocationTargetException e) {
            Log.w(logTag, e);
        } catch (IllegalAccessException e) {
            Log.w(logTag, e);
        }
        // Runs after the fixed call with 3. When getNightMode returns 2, the call with 2 is
        // therefore the last one applied to pcImage.
        applyNightMode();
    }

    /**
     * Repeats the reflective lookup each time. For any night-mode value other than 2 it leaves
     * pcImage untouched. Failures go to printStackTrace rather than the logTag logger.
     */
    private void applyNightMode() {
        try {
            int nightMode = ViewsManager.getNightMode();
            if (nightMode == 2) {
                Method act = View.class.getDeclaredMethod("actInMzNightMode", int.class);
                act.invoke(((NoVcodeReceivedViewBinding) binding).pcImage, nightMode);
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast requires pcImage to sit directly in a LinearLayout; any other parent throws
        // ClassCastException here.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((NoVcodeReceivedViewBinding) binding).pcImage.getLayoutParams();
        // Reread on each change because resource qualifiers can give a different dimension in the
        // new configuration. getDimension returns float pixels and the cast truncates, so 12.6
        // becomes 12.
        lp.topMargin = (int) getResources().getDimension(R.dimen.no_vcode_received_pc_img_margin_top);
    }
}
