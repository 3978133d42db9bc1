/*
 * Base for presenters that hold a view, that view's context and its data binding; refreshing just
 * runs the given request.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.common.request.HttpRequest;

public abstract class BasePresenter<DataBinding extends ViewDataBinding> {

    protected View view;
    public Context context;
    public DataBinding binding;

    public BasePresenter(View view, DataBinding binding) {
        this.view = view;
        // The context is read from the view, so the view passed in must not be null.
        this.context = view.getContext();
        this.binding = binding;
    }

    public void refresh(HttpRequest request) {
        request.execute();
    }
}
