/*
 * Dialog for one welfare. It shows a banner picked by receiveWindow, the name and tips, and a
 * claim button that works only while receiveStatus is 0. Claiming sends a signed request built
 * from the cached user and game config. On success it sets receiveStatus to 1 on the shared bean,
 * calls dismissListener and closes, and the list page uses that listener to rebind the row. The
 * close icon and a successful claim both call dismissListener without a null check, so a listener
 * must be set before show2.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.binding.BannerDialogBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReceiveStatus;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.WelfareBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class WelfareDialog extends BaseDialog<BannerDialogBinding> {
    private WelfareBean welfareBean;

    public WelfareDialog(Context context, String game_id, WelfareBean welfareBean) {
        super(context, game_id);
        this.welfareBean = welfareBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_active_wel;
    }

    /**
     * Builds the request parameters, signs them with SignUtil.signMap using the game's app_key,
     * then adds sign last so it is not part of the signed map. On error only a toast is shown and
     * the bean is left unchanged.
     */
    private void receiveWelfare(){
        final UserBean bean = UserInfoCache.getInstance().getUserBean(game_id);
        final GameConfig config = GameConfigCache.getInstance().getGameConfig(game_id);

        ObjectRequest<ReceiveStatus> request = new ObjectRequest<>(String.format("https://api.gamecenter.example/game/welfare/receive/%1$s", bean.user_id), ReceiveStatus.class, new ResultCallback<ReceiveStatus>() {
            @Override
            public void onError(int code, String errorMsg) {
                Toast.makeText(context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ReceiveStatus result) {
                Toast.makeText(context, getResources().getString(R.string.welfare_receive_successful), Toast.LENGTH_SHORT).show();
                // This bean is the same object the list row reads, so the refreshed row then shows
                // it as received and disabled.
                welfareBean.setReceiveStatus(1);
                dismissListener.onDismiss();
                WelfareDialog.this.dismiss();
            }
        });

        String token = bean.access_token;
        String id = bean.user_id;
        // Unix time in whole seconds; for example, 12345678 ms becomes "12345".
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", config.app_id);
        params.put("welfare_ids", welfareBean.id);
        params.put("access_token", token);
        params.put("uid", id);
        params.put("ts", ts);
        String sign = SignUtil.signMap(params, config.app_key);
        params.put("sign", sign);
        request.putParams(params);
        request.execute();
    }

    @Override
    public void show2(){
        super.show2();

        ImageView bannerView = (ImageView) findViewById(R.id.iv_banner);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        Button btnGet = (Button) findViewById(R.id.btn_get);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);

        // Values outside 1..4 are reset to 1 and written back into the bean. This keeps the
        // BANNER_RES index within 0..3; for example, 0 or 5 both show the first banner.
        if (welfareBean.receiveWindow > 4 || welfareBean.receiveWindow < 1){
            welfareBean.receiveWindow = 1;
        }
        bannerView.setImageResource(WelfareBean.BANNER_RES[welfareBean.receiveWindow - 1]);
        titleView.setText(welfareBean.name);
        tvDesc.setText(welfareBean.receiveTips);

        // Enabled only at status 0; any other value shows the already-received text and blocks the
        // claim.
        btnGet.setEnabled(welfareBean.receiveStatus == 0);
        btnGet.setText(welfareBean.receiveStatus == 0 ? getResources().getString(R.string.get_welfare) :
                getResources().getString(R.string.welfare_already_received));
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               receiveWelfare();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissListener.onDismiss();
                WelfareDialog.this.dismiss();
            }
        });
    }
}
