/*
 * Full-screen overlay that adds itself to the window manager while it is being constructed,
 * instead of sitting in an activity's layout. The constructor sets up the window first and then
 * applies night mode. Showing and hiding only switch visibility. close() and onDestroy() also
 * detach the view from the window, and close() then unregisters it from ViewsManager. Any
 * configuration change closes the overlay.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class FloatingView<DataBinding extends ViewDataBinding> extends BaseView<DataBinding> {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public interface Callback2 {
        void onDismiss();
    }

    public Callback2 list;

    public FloatingView(Context context, String title) {
        super(context, title);
        this.initWindow(context);
        this.applyNightMode();
    }

    private void initWindow(Context context) {

        this.setGravity(Gravity.CENTER);

        this.setBackgroundResource(R.color.screen_background_dark_transparent);
        this.windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics display = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(display);

        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.type = 2003;
        this.layoutParams.format = 1;
        this.layoutParams.flags = 16778024;

        this.layoutParams.gravity = Gravity.CENTER;

        this.setFocusableInTouchMode(false);
        this.layoutParams.width = -1;
        this.layoutParams.height = -1;

        // Attaching here means every instance occupies a window from construction until
        // removeFromWindow runs.
        this.windowManager.addView(this, this.layoutParams);
    }

    public void show2() {
        if(this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    public void removeFromWindow() {
        // removeView throws if the view is not attached, for example on a second close; the
        // exception is printed and swallowed so close and onDestroy keep going.
        try {
            this.windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        this.hide();
        this.removeFromWindow();
        // onDestroy skips this unregistering step; only close performs it.
        ViewsManager.removeAlertView(this);
    }

    public void onDestroy() {
        super.onDestroy();
        this.hide();
        this.removeFromWindow();
    }

    public void setList(Callback2 list) {
        this.list = list;
    }

    // Flyme-only hidden API, looked up by reflection
    private void applyNightMode() {
        try {
            int nightMode = ViewsManager.getNightMode();
            // The reflective lookup is attempted only for night-mode value 2. If the method is
            // missing or the call fails, the error is printed and construction carries on.
            if (nightMode == 2) {
                Method actMethod = View.class.getDeclaredMethod("actInMzNightMode", new Class[]{Integer.TYPE});
                actMethod.invoke(this, new Object[]{2});
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or any other configuration change tears the overlay down instead of laying it
        // out again.
        this.close();
    }
}
