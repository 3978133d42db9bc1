/*
 * Shows the user's identity authentication info. MaskedNamePresenter fills the shared binding from
 * the user chosen by identifier, while the title bar gets its label and a back handler that closes
 * this view.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.AuthInfoViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;
import com.meizu.gamecenter.gameassistant.plugin.logic.MaskedNamePresenter;

public class AuthIdView extends BaseView<AuthInfoViewBinding> {


    private MaskedNamePresenter authIdLogic;

    public AuthIdView(Context context, String identifier) {
        super(context, identifier);
        initView(context);
    }

    public void initView(Context context) {
        authIdLogic = new MaskedNamePresenter(identifier, this, binding);
        // The load starts before the title bar is set, and the presenter writes its results into
        // the binding.
        authIdLogic.loadAuthInfo();
        binding.titleBar.setBackText(this.context.getResources().getString(R.string.auth_id));
        binding.titleBar.setBackClickListener(new AuthIdBackClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_info_view;
    }

}
