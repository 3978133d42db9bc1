/*
 * Floating dialog for one welfare gift. show2 fills the banner, title, tips and receive button
 * from the WelfareBean and wires the receive and close handlers. receiveWelfare sends a signed
 * request, and ReceiveCallback applies its result back to this dialog. The helper classes read the
 * welfare field, and ReceiveCallback updates it.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReceiveStatus;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.WelfareBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.DialogActiveWelBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼包领取弹窗
 */
public class WelfareDialog extends FloatingView<DialogActiveWelBinding> {
    /**
     * receiveStatus 0 means not yet received; any other value shows the received state.
     */
    WelfareBean welfare;

    public WelfareDialog(Context context, String gamePkg, WelfareBean welfare) {
        super(context, gamePkg);
        this.welfare = welfare;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_active_wel;
    }

    @Override
    public void show2() {
        super.show2();
        ImageView ivBanner = (ImageView) findViewById(R.id.iv_banner);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        Button btnGet = (Button) findViewById(R.id.btn_get);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);

        // Only values 1 to 4 index the banner table; for example, receiveWindow 0 or 7 is
        // overwritten with 1 and shows the first banner.
        if(welfare.receiveWindow>4||welfare.receiveWindow<1){// 防止receiveWindow异常
            welfare.receiveWindow=1;
        }

        // Converts the 1-based window to a 0-based index, so a value of 4 picks BANNER_RES[3].
        ivBanner.setImageResource(WelfareBean.BANNER_RES[welfare.receiveWindow-1]);
        tvTitle.setText(welfare.name);
        tvDesc.setText(welfare.receiveTips);
        btnGet.setEnabled(welfare.receiveStatus == 0);
        btnGet.setText(welfare.receiveStatus == 0
                ? getResources().getString(R.string.get_welfare)
                : getResources().getString(R.string.welfare_already_received));
        // setOnClickListener replaces any earlier listener, so handlers do not stack when show2
        // runs again.
        btnGet.setOnClickListener(new ReceiveClickListener(this));
        ivClose.setOnClickListener(new CloseClickListener(this));

    }

    final void receiveWelfare(){
        UserBean userBean = UserBeanCache.getInstance().getUserBean(gamePkg);
        GameConfig gameConfig = GameConfigCache.getInstance().getGameConfig(gamePkg);
        // The user and config are read from caches keyed by the game package and are dereferenced
        // directly, so both must be cached before this call; the user id goes into the request
        // path.
        JsonRequest<ReceiveStatus> req = new JsonRequest<>(String.format("https://api.game.example/game/welfare/receive/%1$s", userBean.user_id),
                ReceiveStatus.class, new ReceiveCallback(this));
        String accessToken = userBean.access_token;
        String uid = userBean.user_id;
        // Timestamp in whole seconds; for example, 1700000123456 ms becomes "1700000123".
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", gameConfig.app_id);
        params.put("welfare_ids", welfare.id);
        params.put("access_token", accessToken);
        params.put("uid", uid);
        params.put("ts", ts);
        // The sign is computed from the map as it stands at this point, so every other parameter
        // must be put into the map before this line.
        params.put("sign", SignUtil.sign(params, gameConfig.app_key));
        req.addParams(params);
        req.execute();
    }

}
