/*
 * Page that tracks whether the soft keyboard is up, so that Back closes it only while no keyboard
 * shows. onGlobalLayout compares the root view's height with the visible window frame and reports
 * opening and closing through the shared CallbackManager. Every registered listener, this view
 * included, then sets keyboardVisible in onFirstAction or onSecondAction.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meizu.gamecenter.gameassistant.plugin.util.CallbackManager;

public abstract class KeyboardAwareView<DataBinding extends ViewDataBinding> extends BaseView<DataBinding> implements ViewTreeObserver.OnGlobalLayoutListener, CallbackManager.Callback {

    protected boolean keyboardVisible;
    private View rootView;
    /**
     * Lets a notification go out only when the measured state changes, not on every layout pass.
     */
    private boolean layoutKeyboardOpen;

    public KeyboardAwareView(Context context, String name) {
        super(context, name);
        initKeyboardListener();
    }

    protected void initKeyboardListener() {
        rootView = getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        CallbackManager.getInstance().addListener(this);
    }

    @Override
    public void onFirstAction() {
        keyboardVisible = true;
    }

    @Override
    public void onSecondAction() {
        keyboardVisible = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes the view on its key-down, as BaseView does, and only when the keyboard is
        // hidden; with the keyboard up it gets default handling. The result of onBackPressed is
        // ignored here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !keyboardVisible) {
            onBackPressed();
            this.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The CallbackManager listener stays registered until this point.
        CallbackManager.getInstance().removeListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: a root 2000 px tall with a visible frame of 1100 px gives 900, above 500, so
        // the keyboard counts as open; a later frame of 1950 px gives 50 and counts as closed. A
        // difference of exactly 500 changes nothing.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!layoutKeyboardOpen && heightDiff > 500) {
            layoutKeyboardOpen = true;
            CallbackManager.getInstance().notifyFirstAction();
        } else if (layoutKeyboardOpen && heightDiff < 500) {
            layoutKeyboardOpen = false;
            CallbackManager.getInstance().notifySecondAction();
        }
    }
}
