/*
 * Shows one mail message with its title, body and close and go buttons, and holds the static
 * openMailAction that turns a mail's type and url into a navigation target. openMailAction is used
 * both by this dialog's go button and by the list page's row button. show2 calls super.show2
 * before looking up views, then fills them from mailBean. Close calls dismissListener before
 * dismissing, while go only dismisses.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.ui.announcement.AnnouncementDisplay;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.IntentLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveMailDialog extends BaseDialog{
    private AnnsMailBean mailBean;
    public ActiveMailDialog(Context context, AnnsMailBean announcementItem, String gameId) {
        super(context, gameId);
        this.mailBean = announcementItem;
    }

    /**
     * If the game center app is not installed, this tries to launch it and returns without
     * handling the mail's type. Otherwise it switches on type, and unknown types do nothing. Any
     * exception from a launch shows the update toast, and that includes the NullPointerException
     * from switching on a null type.
     */
    public static void openMailAction(Context context, AnnsMailBean bean, String gameID){
        final String type = bean.type;
        final String url = bean.url;

        if(!GameCenterPageLauncher.isGameCenterInstalled(context)){
            try {
                GameCenterLauncher.launchGameCenter(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            switch (type){
                case "information":
                    IntentLauncher.openNewsDetail(context, bean.url);
                    break;
                case "welfare":
                    // The id is the last path segment of url. For example, "a/b/123" passes "123",
                    // and so does "a/b/123/", since split drops trailing empty strings. A url of
                    // just "/" gives an empty array and is skipped.
                    String[] temp = url.split("/");
                    if (temp.length != 0)
                        IntentLauncher.openWelfareDetail(context, temp[temp.length-1]);
                    break;
                case "live":
                    temp = url.split("/");
                    if (temp.length != 0)
                        IntentLauncher.openLiveRoom(context, temp[temp.length-1]);
                    break;
                case "live_zone":
                    temp = url.split("/");
                    if (temp.length != 0)
                        IntentLauncher.openLiveZoneDetail(context, temp[temp.length-1], GameConfigCache.getInstance().getGameConfig(gameID).app_name);
                    break;
                case "h5":
                    IntentLauncher.openHtml(context, url);
                    break;
                case "rank":
                    IntentLauncher.openHotGame(context, url, bean.title);
                    break;
                case "special":
                    IntentLauncher.openGameSpecial(context, url, bean.title);
                    break;
                case "activity":
                    IntentLauncher.openEvent(context, url, bean.title);
                    break;
                case "coupon":
                        IntentLauncher.openMyCoupons(context);
                    break;
                case "game":
                case "app_subcribe":
                        // Stays 50 when extendContent is empty, is not valid JSON (only logged),
                        // or lacks version_status.
                        int versionStatus = 50;
                    if (!TextUtils.isEmpty(bean.extendContent)){
                        try {
                            JSONObject jsonObject = new JSONObject(bean.extendContent);
                            versionStatus =  jsonObject.optInt("version_status",50);
                        } catch (JSONException e) {
                            Log.w("ActiveMailDialog", e.getMessage());
                        }
                    }
                    IntentLauncher.openGameDetail(context, url, versionStatus);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            Toast.makeText(context, context.getResources().getString(R.string.update_gamecenter), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void show2() {
        super.show2();

        AnnouncementDisplay display = new AnnouncementDisplay(context);
        // The display gets an empty AnnouncementItem; the real title and body are then set on the
        // views below.
        display.show(findViewById(R.id.announcement_text_root),new AnnouncementItem());

        TextView announcementTitle = (TextView) findViewById(R.id.announcement_title);
        MultiParagraphView paragraphView = (MultiParagraphView) findViewById(R.id.paragraph_view);
        Button btn_goto = (Button)findViewById(R.id.btn_goto);
        Button btn_close = (Button)findViewById(R.id.btn_close);

        announcementTitle.setText(mailBean.title);
        // The body is filled only when content is non-empty. For type "message" the text comes
        // from contentDetail instead. It is Base64-decoded with flags 0 and turned into a String
        // with the default charset. Then "<br />" and "<p>" are removed and "</p>" becomes "<br
        // />", the same marker passed as the second argument. For example, "<p>a</p><p>b</p>"
        // becomes "a<br />b<br />".
        if(!TextUtils.isEmpty(mailBean.content)){
            paragraphView.setMedium(true);
            String replace = "<br />";
            paragraphView.addParagraphs(mailBean.type.equals("message") ? new String(Base64.decode(mailBean.contentDetail.getBytes(), 0)).replaceAll("<br />", "")
                    .replaceAll("<p>", "").replaceAll("</p>", replace) : mailBean.content, replace);
        }

        // dismissListener may be null here, so it is checked before being called; then the dialog
        // closes.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null)
                    dismissListener.onDismiss();
                dismiss();
            }
        });

        // The button is only ever made visible here; when canGoto is false it keeps the visibility
        // set by the layout.
        if (mailBean.canGoto()){
            btn_goto.setVisibility(View.VISIBLE);
        }

        btn_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go does not call dismissListener, so a listener that refreshes on close is not
                // notified on this path.
                openMailAction(context, mailBean, game_id);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anns_view_text_new_default;
    }
}
