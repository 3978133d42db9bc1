/*
 * Dialog-style view that lives in its own full-screen window, added through the WindowManager
 * rather than to the overlay container. Construction runs in order: BaseView inflates the layout
 * and registers the dialog on the alert stack, initWindow adds it to the window manager, and then
 * night mode is taken from the overlay. show and hide only change visibility while the window
 * stays attached. onFinish hides and detaches the dialog, and dismiss also drops it from the alert
 * stack.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseDialog<DataBinding extends ViewDataBinding> extends BaseView<DataBinding> {

    protected DismissListener dismissListener;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    public BaseDialog(Context context, String name) {
        super(context, name);
        initWindow(context);
        applyNightMode();
    }

    private void initWindow(Context context) {
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.screen_background_dark_transparent);
        // Uses the context field set by the BaseView constructor, which has already run at this
        // point.
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int type;
        // Android O and later require TYPE_APPLICATION_OVERLAY for such windows; older releases
        // take TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // NOT_FOCUSABLE leaves key input with the window behind, NOT_TOUCH_MODAL passes touches
        // outside this window on, and the layout flags place it against the whole screen.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.CENTER;
        setFocusableInTouchMode(false);
        windowManager.addView(this, layoutParams);
    }

    private void applyNightMode() {
        try {
            int mode = ViewsManager.getNightMode();
            // Only the value 2 triggers the hidden View method. The -1 from an unset overlay, or
            // any other value, leaves the dialog as inflated, and reflection failures are printed.
            if (mode == 2) {
                Method method = View.class.getDeclaredMethod("actInMzNightMode", int.class);
                method.invoke(this, mode);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same as show, plus the playShowAnimation hook, which is empty here.
     */
    public void show2() {
        show();
        playShowAnimation();
    }

    /**
     * 显示时的动画，子类可重写
     */
    public void playShowAnimation() {
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        hide();
        removeFromWindow();
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Exceptions from the window manager, such as when removing a view that is already removed,
     * are printed and swallowed.
     */
    public void removeFromWindow() {
        try {
            windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike BaseView.dismiss, this leaves the page stack untouched.
     */
    @Override
    public void dismiss() {
        hide();
        removeFromWindow();
        ViewsManager.removeAlertView(this);
    }

    /**
     * Any configuration change, such as a rotation, closes the dialog.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置变化时关闭弹窗
        dismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }

}
