/*
 * Keeps the floating assistant's page stack and swaps pages into an overlay container that sits
 * over the game screen. Each BaseView pushes itself here while it is being constructed: dialogs go
 * onto the alert stack and other pages onto the page stack. popView then shows the new top page
 * or, once the stack is empty, brings the game screen back. All state is static and shared by
 * every view, and init must run before any show or pop, because those use both containers.
 */
package com.meizu.gamecenter.gameassistant.plugin.common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Stack;

public class ViewsManager {

    /**
     * Pages shown in the overlay; the top one is visible, and popView reads lastElement as the
     * page to show next.
     */
    private static Stack<BaseView> activityStack = new Stack<BaseView>();
    /**
     * Dialogs that live in their own windows; they are tracked only so they can be finished
     * together or removed when dismissed.
     */
    private static Stack<BaseView> alertStack = new Stack<BaseView>();

    private static ViewGroup overlayContainer;//通过removeAllViews()、addView(View inParent)控制悬浮窗口的显示
    private static ViewGroup pageContainer; //游戏原始界面

    /**
     * Returns -1 when no overlay container is set or the hidden View field cannot be read;
     * failures are printed, not thrown.
     */
    public static int getNightMode() {
        int mode = -1;
        if (overlayContainer != null) {
            try {
                Field field = View.class.getDeclaredField("mNightMode");
                field.setAccessible(true);
                mode = field.getInt(overlayContainer);
                Log.i("ViewsManager", "ViewsManager NightMode:" + mode);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return mode;
    }


    /**
     * Makes the given view the overlay's only child and hides the game screen beneath it,
     * returning the overlay.
     */
    public static ViewGroup showView(View view) {
        overlayContainer.removeAllViews();
        overlayContainer.addView(view);
        view.setVisibility(View.VISIBLE);
        overlayContainer.setVisibility(View.VISIBLE);
        pageContainer.setVisibility(View.GONE);
        return overlayContainer;
    }

    public static void init(ViewGroup pageContainer, ViewGroup overlayContainer) {
        Log.i("ViewsManager", "init:" + pageContainer + "   " + overlayContainer);
        // reset sets both containers to null, so it has to run before they are assigned here, not
        // after.
        reset();
        ViewsManager.pageContainer = pageContainer;
        ViewsManager.overlayContainer = overlayContainer;
        // The empty listener makes the overlay take taps, so they don't fall through to the game
        // screen behind it.
        ViewsManager.overlayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击事件，不做处理
            }
        });
    }

    public static void pushView(BaseView view) {
        if (view instanceof BaseDialog) {
            if (!activityStack.contains(view)) {
                alertStack.push(view);
            }
            Log.i("ViewsManager", "mAlertViewStack:" + alertStack.size());
        } else {
            if (!activityStack.contains(view)) {
                activityStack.push(view);
            }
            Log.i("ViewsManager", "activityStack:" + activityStack.size());
        }
    }


    /**
     * Pops whatever page is on top, not a chosen one. Example: stack [A, B] pops B and shows A
     * again; stack [A] pops A, clears the overlay and shows the game screen. The popped view gets
     * no onFinish call.
     */
    public static void popView() {
        if (!activityStack.isEmpty()) {
            activityStack.pop();
        }
        if (activityStack.isEmpty()) {
            overlayContainer.removeAllViews();
            overlayContainer.setVisibility(View.GONE);
            pageContainer.setVisibility(View.VISIBLE);
        } else {
            BaseView view = activityStack.lastElement();
            showView(view);
        }
    }

    public static void removeAlertView(View view) {
        if (view != null && alertStack.contains(view)) {
            alertStack.remove(view);
        }
    }

    /**
     * Hides each dialog and calls its onFinish, which takes it out of its window; the entries
     * themselves stay on the alert stack.
     */
    public static void finishAllAlertViews() {
        Log.i("ViewsManager", "finishAllAlertView:" + alertStack.size());
        Iterator<BaseView> it = alertStack.iterator();
        while (it.hasNext()) {
            BaseView view = it.next();
            if (view instanceof BaseDialog) {
                view.setVisibility(View.GONE);
                view.onFinish();
            }
        }
    }

    /**
     * After this both containers are null until the next init.
     */
    public static void reset() {
        Log.i("ViewsManager", "reset");
        alertStack.clear();
        activityStack.clear();
        overlayContainer = null;
        pageContainer = null;
    }
}
