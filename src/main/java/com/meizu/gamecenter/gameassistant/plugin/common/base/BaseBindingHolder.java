/*
 * Base for holders that keep an item view, its data binding and the view's context together, with
 * execute running a request it is handed.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.common.http.BaseRequest;

public abstract class BaseBindingHolder<DataBinding extends ViewDataBinding> {

    protected Context context;
    protected View itemView;
    protected DataBinding binding;

    public BaseBindingHolder(View itemView, DataBinding binding) {
        this.itemView = itemView;
        // The context comes from the view, so itemView must not be null.
        this.context = itemView.getContext();
        this.binding = binding;
    }

    /**
     * 触发请求
     */
    public void execute(BaseRequest request) {
        request.execute();
    }

}
