/*
 * Shows one announcement as a dialog, choosing the image or text layout by announcement type. The
 * constructor stores the item, inflates the layout and requests focus. show2 looks up the image
 * and close views, then fills whichever layout was inflated. In both layouts bindClickAction wires
 * the go button to open a game-center page and close the dialog. The close button calls
 * dismissListener before dismissing.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameCenterPageInfo;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.ui.announcement.AnnouncementDisplay;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;
import com.meizu.gamecenter.gameassistant.plugin.util.ImageLoader;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;

public class AnnouncementDialog extends BaseDialog {
    private AnnouncementItem announcement;
    private View rootView;
    private ImageView imageView;
    private View closeButton;

    public AnnouncementDialog(Context context, AnnouncementItem item, String gameId) {
        super(context, gameId);
        // Must be set before the inflate below, because getLayoutId reads announcement.type.
        this.announcement = item;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), this.getLayoutId(), this, true);
        rootView = binding.getRoot();
        // Focus settings let the dialog take key input once it is attached.
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.requestFocus();
    }


    private void bindClickAction(View targetView, final AnnouncementItem item) {
        // The button is hidden only when url_five is empty and url_five_type is 0. An empty url
        // with type 3, for example, stays visible and clickable.
        if (TextUtils.isEmpty(item.url_five) && item.url_five_type == 0 ) {
            targetView.setVisibility(View.GONE);
            return;
        }
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // app_id is read from the cached game config and parsed to an int on each click.
                int appId = Integer.parseInt(
                        GameConfigCache.getInstance().getGameConfig(name).app_id);
                try {
                    // Built from the item's fields plus name. If building or startPage throws, the
                    // dismiss below is skipped and the dialog stays open.
                    GameCenterPageInfo pageInfo = new
                            GameCenterPageInfo(appId,item.url_five_type,item.url_five,item.app_name,item.id,item.type,
                            name,false);
                    GameCenterPageLauncher.startPage(
                            context, pageInfo);
                    AnnouncementDialog.this.dismiss();
                } catch (Exception e) {

                }
            }
        });
    }

    private void applyNightMode() {
        // Fills the text layout: AnnouncementDisplay renders into announcement_text_root, then
        // title, paragraphs and button label are set directly.
        AnnouncementDisplay display = new AnnouncementDisplay(context);
        findViewById(R.id.announcement_text_root);
        display.show(rootView.findViewById(R.id.announcement_text_root), announcement);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.announcement_title);
        MultiParagraphView paragraphView = (MultiParagraphView) rootView.findViewById(R.id.paragraph_view);

        Button actionButton = (Button) rootView.findViewById(R.id.btn_goto);
        tvTitle.setText(announcement.title);
        // Empty content skips paragraph setup, leaving the view as inflated. Otherwise the text is
        // passed with "<br />" as its marker.
        if (!TextUtils.isEmpty(announcement.content)) {
            paragraphView.setMedium(true);
            paragraphView.addParagraphs(announcement.content, "<br />");
        }
        // An empty label keeps the button text from the layout.
        if (!TextUtils.isEmpty(announcement.label)) {
            actionButton.setText(announcement.label);
        }
        bindClickAction(rootView.findViewById(R.id.btn_goto), announcement);
    }

    private void bindImageLayout() {
        // In this layout btn_goto is an ImageView. Portrait loads vertical_img and landscape loads
        // land_scape_img.
        bindClickAction(rootView.findViewById(R.id.btn_goto), announcement);
        if (!OrientationUtil.isLandscape(context)) {
            ImageLoader.loadImage(imageView, announcement.vertical_img);
        } else {
            ImageLoader.loadImage(imageView, announcement.land_scape_img);
        }
        ImageLoader.loadImage(((ImageView) rootView.findViewById(R.id.btn_goto)),
                announcement.go_img);
        ImageLoader.loadImage(((ImageView) rootView.findViewById(R.id.btn_close)),
                announcement.sure_img);

    }

    @Override
    public void show2() {
        super.show2();
        // Looked up before the layout is filled, since bindImageLayout loads into imageView.
        imageView = (ImageView) rootView.findViewById(R.id.announcement_image);
        closeButton = rootView.findViewById(R.id.btn_close);


        // type 2 is an image announcement, anything else uses the text layout
        if (announcement.type == 2) {
            bindImageLayout();
        } else {
            applyNightMode();
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button notifies dismissListener, if set, before dismissing.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                AnnouncementDialog.this.dismiss();
            }
        });

    }


    @Override
    protected void initBinding(Context context) {
        // Only registers the dialog with the manager; the constructor does the inflating.
        this.registerToManager();
    }

    @Override
    protected int getLayoutId() {
        // Type 2 gets the image layout and every other type the text layout, as show2 fills them.
        if (announcement.type == 2) {
            return R.layout.anns_view_img;
        }
        return R.layout.anns_view_text_new_default;
    }

}
