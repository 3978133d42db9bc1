/*
 * Read-only real-name info screen: AuthInfoLoader is built with this page and its binding and
 * starts loading at construction. The title-bar back control only dismisses the page, with no
 * stats event.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.RealNameInfoBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.logic.AuthInfoLoader;

public class AuthInfoPage extends BaseView<RealNameInfoBinding> {

    private AuthInfoLoader presenter;

    public AuthInfoPage(Context context, String name) {
        super(context, name);
        initView(context);
    }

    public void initView(Context context) {
        presenter = new AuthInfoLoader(name, this, binding);
        // The load starts before the title bar is configured, so it begins as soon as the page is
        // built.
        presenter.loadAuthInfo();
        binding.titleBar.setBackText(this.context.getResources().getString(R.string.auth_id));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_info_view;
    }
}
