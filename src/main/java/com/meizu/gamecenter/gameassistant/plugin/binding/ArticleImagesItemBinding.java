/*
 * Renders one article list row with a title, a read count and up to three thumbnails, and reports
 * row clicks to an ArticleActionHandler. setArticle, setItemListener and setPosition store their
 * value, set bits 2, 1 and 4 and schedule a pass; setVariable routes ids 11, 15 and 17 to those
 * setters. executeBindings redraws text, visibility and images only when the article changed or
 * everything is invalid, and attaches the click callback to the root only on a full invalidate.
 * Listener and position are never pushed into views, because the click callback reads the current
 * fields when a click happens.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;
import com.meizu.gamecenter.gameassistant.plugin.util.ImageLoader;

public class ArticleImagesItemBinding extends ViewDataBinding implements  OnClickListener.Listener    {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final LinearLayout imagesLayout;
    public final TextView countText;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    private ArticleActionHandler itemListener;
    private ArticleNews article;
    private Integer position;
    /**
     * Created once in the constructor with callback number 1, which routes clicks to
     * _internalCallbackOnClick. It is the only callback this binding creates, so the number is not
     * inspected there.
     */
    private final View.OnClickListener listener;
    // Dirty bits: 1 = itemListener, 2 = article, 4 = position, 8 = all
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.images_ly, 6);
    }

    public ArticleImagesItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: only imagesLayout at index 6 is found through its resource id; the rest are
        // found by layout tags, which are cleared as each view is assigned.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image1 = (ImageView) bindings[2];
        this.image1.setTag(null);
        this.image2 = (ImageView) bindings[3];
        this.image2.setTag(null);
        this.image3 = (ImageView) bindings[4];
        this.image3.setTag(null);
        this.imagesLayout = (LinearLayout) bindings[6];
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the first pass attaches it to rootLayout.
        this.listener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View callbackArg_0) {
        // Fields are read at click time, so a listener or position set after binding takes effect
        // without a rebind. Without a listener the click is ignored, while a null article or
        // position is passed through as it is.
        ArticleActionHandler itemListener = this.itemListener;
        Integer position = this.position;
        ArticleNews article = this.article;
        boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
        if (itemListenerJavaLangObjectNull) {
            itemListener.onItemClick(article, position);
        }
    }

    public void setArticle(ArticleNews object) {
        this.article = object;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setItemListener(ArticleActionHandler object) {
        this.itemListener = object;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setPosition(Integer object) {
        this.position = object;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setItemListener((ArticleActionHandler) variable);
                return true;
            case 11:
                setArticle((ArticleNews) variable);
                return true;
            case 17:
                setPosition((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleActionHandler itemListener = this.itemListener;
        ArticleNews article = this.article;
        Integer position = this.position;
        String image1Url = null;
        String image2Url = null;
        String image3Url = null;
        long articleRead_count = 0;
        String articleTitle = null;
        int countTextViewVISIBLEViewGONE = 0;
        boolean hasReadCount = false;
        String articleFormatAppDownloadCountsNewArticleRead_count = null;
        // 0xa is bit 2 (article) or bit 8 (all). For example, setArticle after the first pass
        // leaves the flags at 2, so this block and the view updates run but the listener step
        // below does not.
        if ((dirtyFlags & 0xaL) != 0) {
            String[] articleThumb_image = null;
            // A null article leaves the title and thumbnails null and the count at 0, which clears
            // the texts, hides the count and loads null into each image view.
            if (article != null) {
                articleTitle = article.title;
                articleThumb_image = article.thumb_image;
                articleRead_count = article.read_count;
            }
            if ((articleThumb_image) != (null)) {
                // getFromArray yields null for an index past the array end, so an article with one
                // thumbnail fills image1 and passes null for image2 and image3.
                String articleThumb_imageImage1Url = getFromArray(articleThumb_image, 0);
                String articleThumb_imageImage3Url = getFromArray(articleThumb_image, 2);
                image2Url = getFromArray(articleThumb_image, 1);
                image1Url = articleThumb_imageImage1Url;
                image3Url = articleThumb_imageImage3Url;
            }
            articleFormatAppDownloadCountsNewArticleRead_count = (article) != (null) ? article.formatAppDownloadCountsNew(articleRead_count) : null;
            // Only a strictly positive count is shown. For example, read_count 0 gives GONE, while
            // read_count 12 gives VISIBLE with the text from formatAppDownloadCountsNew.
            hasReadCount = (articleRead_count) > (0);
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasReadCount) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            countTextViewVISIBLEViewGONE = hasReadCount ? View.VISIBLE : View.GONE;
        }
        // Only invalidateAll sets bit 8, so the listener is attached once per full invalidate. It
        // reads its state at click time and needs no reattaching when the listener or position
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageLoader.loadImage(this.image1, image1Url);
            ImageLoader.loadImage(this.image2, image2Url);
            ImageLoader.loadImage(this.image3, image3Url);
            TextViewBindingAdapter.setText(this.countText, articleFormatAppDownloadCountsNewArticleRead_count);
            this.countText.setVisibility(countTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 8 alone, which satisfies both the 0xa and 0x8 checks, so every view is
            // refreshed on the next pass.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }
}
