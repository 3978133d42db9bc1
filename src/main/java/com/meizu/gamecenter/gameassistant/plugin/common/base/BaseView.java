/*
 * Base for the assistant's pages and dialogs: a RelativeLayout that inflates the layout named by
 * getLayoutId into itself and registers with ViewsManager during construction. Back closes the
 * view through dismiss unless onBackPressed claims the key.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

public abstract class BaseView<DataBinding extends ViewDataBinding> extends RelativeLayout implements View.OnClickListener {

    protected Context context;
    protected DataBinding binding;
    protected String name;
    // the same game package name, under the name the pages read
    protected String game_id;

    public BaseView(Context context, String name) {
        super(context);
        this.context = context;
        this.name = name;
        this.game_id = name;
        // initBinding runs inside this constructor, so getLayoutId and registerToManager execute
        // before any subclass field initializer or constructor body, and overrides must not rely
        // on subclass fields.
        initBinding(context);
    }

    /**
     * 统一添加数据绑定信息
     */
    protected void initBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true);
        registerToManager();
    }

    /**
     * 结束时的回调，子类可重写
     */
    public void onFinish() {
    }

    /**
     * 关闭当前界面
     */
    public void dismiss() {
        // Pops the top of the page stack, whichever view that is, then shows the page below or the
        // game screen.
        ViewsManager.popView();
    }

    public void close() {
        dismiss();
    }

    /**
     * 返回界面的布局id
     */
    protected abstract int getLayoutId();

    protected void registerToManager() {
        ViewsManager.pushView(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Taking focus on attach lets key events such as Back reach onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!onBackPressed()) {
                dismiss();
            }
            // Back is consumed here in every case, even when onBackPressed keeps the view open.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 处理返回键，在实际关闭逻辑前调用。
     *
     * @return true 已处理，不关闭当前界面；
     * false 关闭当前界面
     */
    public boolean onBackPressed() {
        return false;
    }
}
