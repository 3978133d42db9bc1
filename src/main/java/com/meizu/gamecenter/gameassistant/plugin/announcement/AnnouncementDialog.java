/*
 * Floating dialog that shows one AnnouncementItem in one of two layouts chosen by its type: an
 * image layout for type 2 and a themed text layout for every other type. The layout is inflated in
 * the constructor, but views are looked up and filled only in show2, after the base class shows
 * the dialog. When the item has a target, the jump button opens it through
 * AnnouncementJumpListener. The close button goes through AnnouncementCloseListener.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.announcement.theme.AnnouncementRenderer;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.util.ImageLoader;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;

public class AnnouncementDialog extends FloatingView {

    private AnnouncementItem item;
    private View closeButton;
    private View contentView;
    private ImageView imageView;

    public AnnouncementDialog(Context context, AnnouncementItem item, String packageName) {
        super(context, packageName);
        // item must be set before inflating, since getLayoutId reads its type to choose the
        // layout.
        this.item = item;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                getLayoutId(), AnnouncementDialog.this, true);
        contentView = binding.getRoot();
        // The dialog takes focus so that it receives key events.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void initBinding(Context context) {
        registerTheme();
    }

    @Override
    public void show2() {
        super.show2();
        imageView = (ImageView) contentView.findViewById(R.id.announcement_image);
        closeButton = contentView.findViewById(R.id.btn_close);
        // type 2 is the image announcement, everything else uses the text layout
        if (item.type == 2) {
            bindImageLayout();
        } else {
            applyNightMode();
        }
        closeButton.setOnClickListener(new AnnouncementCloseListener(this));
    }

    private void applyNightMode() {
        AnnouncementRenderer renderer = new AnnouncementRenderer(context);
        findViewById(R.id.announcement_text_root);
        // The renderer styles the text root for this item before the title, paragraphs and button
        // text are filled in.
        renderer.show(contentView.findViewById(R.id.announcement_text_root), item);

        TextView title = (TextView) contentView.findViewById(R.id.announcement_title);
        MultiParagraphView contentView = (MultiParagraphView) this.contentView.findViewById(R.id.paragraph_view);
        Button jumpButton = (Button) this.contentView.findViewById(R.id.btn_goto);

        title.setText(item.title);
        if (!TextUtils.isEmpty(item.content)) {
            contentView.setMedium(true);
            // The content is split into paragraphs at each line-break tag.
            contentView.addParagraphs(item.content, "<br />");
        }
        // An empty label keeps the button text from the layout.
        if (!TextUtils.isEmpty(item.label)) {
            jumpButton.setText(item.label);
        }
        setupJumpClick(this.contentView.findViewById(R.id.btn_goto), item);
    }

    private void bindImageLayout() {
        setupJumpClick(contentView.findViewById(R.id.btn_goto), item);
        // Portrait uses vertical_img and landscape uses land_scape_img. The go and close buttons
        // in this layout are images too, loaded from go_img and sure_img.
        if (!OrientationUtil.isLandscape(context)) {
            ImageLoader.loadImage(imageView, item.vertical_img);
        } else {
            ImageLoader.loadImage(imageView, item.land_scape_img);
        }
        ImageLoader.loadImage((ImageView) contentView.findViewById(R.id.btn_goto),item.go_img);
        ImageLoader.loadImage((ImageView) contentView.findViewById(R.id.btn_close),item.sure_img);
    }

    @Override
    protected int getLayoutId() {
        return item.type == 2 ? R.layout.anns_view_img : R.layout.anns_view_text_new_default;
    }

    private void setupJumpClick(View jumpButton, AnnouncementItem item) {
        // The button is hidden only when there is neither a URL nor a non-zero url_five_type;
        // either one alone makes it clickable.
        if (TextUtils.isEmpty(item.url_five) && item.url_five_type == 0) {
            jumpButton.setVisibility(View.GONE);
        } else {
            jumpButton.setOnClickListener(new AnnouncementJumpListener(this, item));
        }
    }

}
