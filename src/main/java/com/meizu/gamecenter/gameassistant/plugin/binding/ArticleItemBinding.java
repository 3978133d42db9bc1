/*
 * Renders a text-only article list row with a title and a read count, and reports row clicks to an
 * ArticleActionHandler with the bound article and position. Setters for the article, item listener
 * and position store their value, set bits 2, 1 and 4 and schedule a pass; setVariable maps ids
 * 11, 15 and 17 to them. executeBindings refreshes the title and count only when the article
 * changed or everything is invalid, and attaches the click callback to the root only on a full
 * invalidate.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;

public class ArticleItemBinding extends ViewDataBinding implements  OnClickListener.Listener   {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found through layout tags, and each tag is cleared after
     * lookup in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView countText;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    private ArticleActionHandler itemListener;
    private ArticleNews article;
    private Integer position;
    private final View.OnClickListener listener;
    // Dirty bits: 1 = itemListener, 2 = article, 4 = position, 8 = all
    private long dirtyFlags = -1;

    public ArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass, driven by bit 8, has a callback to
        // attach to rootLayout.
        this.listener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View callbackArg_0) {
        // Reads the fields at click time, so later setItemListener or setPosition calls apply to
        // the next click with no rebind. Nothing happens when there is no listener.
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
        String articleTitle = null;
        String articleFormatAppDownloadCountsNewArticleRead_count = null;
        int countTextViewVISIBLEViewGONE = 0;
        long articleRead_count = 0;
        boolean hasReadCount = false;
        // 0xa is bit 2 (article) or bit 8 (all). A change to only the listener (flags 1) or only
        // the position (flags 4) skips all view work.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null article the title and formatted count stay null and the count stays 0,
            // so the count is hidden.
            if (article != null) {
                articleTitle = article.title;
                articleRead_count = article.read_count;
            }
            articleFormatAppDownloadCountsNewArticleRead_count = (article) != (null) ? article.formatAppDownloadCountsNew(articleRead_count) : null;
            // For example, read_count 0 hides the count with GONE, which also frees its space.
            // read_count 250 shows it with the text formatAppDownloadCountsNew returns for 250.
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
        // Only invalidateAll sets bit 8, and the callback reads current fields, so one attachment
        // serves later listener and position changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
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
            // Bit 8 alone passes both the 0xa and 0x8 masks, so every view is refreshed.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }
}
