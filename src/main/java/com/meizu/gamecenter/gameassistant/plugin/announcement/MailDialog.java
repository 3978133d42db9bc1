/*
 * Shows one mail in the shared text announcement layout and runs the mail's target action. show2
 * fills the title and body after the base class shows the dialog. The close button notifies the
 * dismiss callback and the goto button calls openMailAction. openMailAction is static, so the list
 * row can run a mail's action without opening the dialog.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.announcement.theme.AnnouncementRenderer;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnsMailBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterIntents;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class MailDialog extends FloatingView {
    /**
     * Package-visible so MailGotoListener can pass it to openMailAction.
     */
    AnnsMailBean mail;

    public MailDialog(Context context, AnnsMailBean mail, String packageName) {
        super(context, packageName);
        this.mail = mail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anns_view_text_new_default;
    }

    @Override
    public void show2() {
        super.show2();
        AnnouncementRenderer renderer = new AnnouncementRenderer(context);
        AnnouncementItem item = new AnnouncementItem();
        renderer.show(findViewById(R.id.announcement_text_root), item);

        TextView title = (TextView) findViewById(R.id.announcement_title);
        MultiParagraphView content = (MultiParagraphView) findViewById(R.id.paragraph_view);
        Button goToBtn = (Button) findViewById(R.id.btn_goto);
        Button closeBtn = (Button) findViewById(R.id.btn_close);

        title.setText(mail.title);

        // The body is added only when content is non-empty. For message mails the text shown then
        // comes from contentDetail instead of content.
        if (!TextUtils.isEmpty(mail.content)) {
            content.setMedium(true);
            if(mail.type.equals("message")) {
                // message mails carry their body Base64-encoded in contentDetail
                String c = new String(Base64.decode(mail.contentDetail.getBytes(), Base64.DEFAULT))
                        .replaceAll("<br />", "").replaceAll("<p>", "").replaceAll("</p>", "<br />");
                // The replacements drop existing break tags and opening paragraph tags and turn
                // each closing paragraph tag into a break. Paragraph-wrapped a and b therefore
                // become a and b, each followed by a break, and addParagraphs splits them back
                // into two paragraphs.
                content.addParagraphs(c, "<br />");
            } else {
                content.addParagraphs(mail.content, "<br />");
            }
        }

        closeBtn.setOnClickListener(new MailCloseListener(this));
        // The goto button is made visible here only when canGoto is true; otherwise it keeps the
        // visibility set by the layout.
        if (mail.canGoto()) {
            goToBtn.setVisibility(View.VISIBLE);
        }

        goToBtn.setOnClickListener(new MailGotoListener(this));

    }

    public static void openMailAction(Context context, AnnsMailBean mailBean, String packageName) {
        // When the game center app is not installed, the PackageUtil2 fallback runs and no intent
        // is tried.
        if (!GameCenterPageLauncher.isGameCenterInstalled(context)) {
            PackageUtil2.startGameCenterNoExit(context);
            return;
        }
        try {
            // A type not listed here does nothing. Any exception from the intents is caught below
            // and shown as the update_gamecenter toast.
            switch (mailBean.type) {
                case "activity":
                    GameCenterIntents.openEvent(context, mailBean.url, mailBean.title);
                    break;
                case "special":
                    GameCenterIntents.openSpecialGame(context, mailBean.url, mailBean.title);
                    break;
                case "rank":
                    GameCenterIntents.openHotGame(context, mailBean.url, mailBean.title);
                    break;
                case "coupon":
                    GameCenterIntents.openMyCoupon(context);
                    break;
                case "h5":
                    GameCenterIntents.openHtml(context, mailBean.url);
                    break;
                case "information":
                    GameCenterIntents.openNewsDetail(context, mailBean.url);
                    break;
                case "game":
                case "app_subcribe": //检查版本状态
                    // version_status defaults to 50 and takes extendContent's value when that JSON
                    // parses. A missing key also gives 50, and a parse error is logged and keeps
                    // the default.
                    int version_status = 50;
                    if (!TextUtils.isEmpty(mailBean.extendContent)) {
                        try {
                            JSONObject obj = new JSONObject(mailBean.extendContent);
                            version_status = obj.optInt("version_status", 50);
                        } catch (JSONException e) {
                            Log.w("ActiveMailDialog", e.getMessage());
                        }
                    }
                    GameCenterIntents.openGameDetail(context, mailBean.url, version_status);
                    break;
                case "welfare":
                    // The id passed on is the last path segment, so a URL ending in detail/123
                    // gives 123. A URL made only of slashes splits into nothing and opens nothing.
                    String[] ss = mailBean.url.split("/");
                    if (ss.length != 0) {
                        GameCenterIntents.openWelfareDetail(context, ss[ss.length - 1]);
                    }
                    break;
                case "live"://直播
                    String[] s = mailBean.url.split("/");
                    if (s.length != 0) {
                        GameCenterIntents.openLiveRoom(context, s[s.length - 1]);
                    }
                    break;
                case "live_zone":
                    String[] s2 = mailBean.url.split("/");
                    if (s2.length != 0) {
                        // The live zone also needs the app name from the cached game config for
                        // packageName.
                        GameCenterIntents.openLiveZoneDetail(context, s2[s2.length - 1],
                                GameConfigCache.getInstance().getGameConfig(packageName).app_name);
                    }
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.update_gamecenter), Toast.LENGTH_SHORT).show();
        }
    }
}
