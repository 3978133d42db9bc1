/*
 * Binds one article list row: an ArticleNews item fills a thumbnail, a title and a read-count
 * text, and a click on the row root is passed to an ArticleActionHandler together with the article
 * and its position. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and pushes only article-derived
 * values to the views. Presenter and position never reach a view: the click callback reads them
 * from the fields at click time, so changing them needs no view update.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;
import com.meizu.gamecenter.gameassistant.plugin.util.ImageLoader;

public class ArticleNewsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final SparseIntArray sViewsWithIds
            = null;
    public final ImageView thumbImage;
    public final TextView downloadCount;
    private final RelativeLayout mboundView0;
    public final TextView title;
    private ArticleActionHandler mPresenter;
    private ArticleNews mArticle;
    // 0x1 presenter, 0x2 article, 0x4 position, 0x8 full rebind, 0x10/0x20 read count branch
    private long mDirtyFlags = -1;
    private final View.OnClickListener mCallback1;
    private Integer mPosition;

    public ArticleNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a four-slot array with one slot per tagged view, the root at 0. Both
        // static tables are null because this layout has no includes and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.thumbImage = (ImageView) bindings[1];
        // Each tagged view has its binding tag cleared once it has been taken from the array.
        this.thumbImage.setTag(null);
        this.downloadCount = (TextView) bindings[3];
        this.downloadCount.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the initial -1 with only the full-rebind bit. executeBindings needs that bit
        // both to attach the click listener and to fill the views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The fields are read at click time, so the handler gets the latest presenter, article and
        // position even if no rebind has run since they were set. With no presenter the click is
        // dropped; a null article or position is passed on as is.
        ArticleActionHandler presenter = mPresenter;
        Integer presenterPosition = mPosition;
        ArticleNews articleArticle = mArticle;

        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(articleArticle, presenterPosition);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 15 :
                setPresenter((ArticleActionHandler) variable);
                break;
            case 11 :
                setArticle((ArticleNews) variable);
                break;
            case 17 :
                setPosition((Integer) variable);
                break;
            default:
                return false;
        }
        return true;
    }
    
    public void setArticle(ArticleNews article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable maps to this setter; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    public void setPresenter(ArticleActionHandler presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings checks, so a presenter change alone
            // updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // Bit 0x4 likewise only marks the binding as pending; the position is read at click
            // time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and requests another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleActionHandler presenter = mPresenter;
        ArticleNews article = mArticle;
        Integer position = mPosition;
        java.lang.String articleReadCountText = null;
        java.lang.String articleThumbImage0 = null;
        long articleReadCount = 0;
        java.lang.String[] articleThumbImage = null;
        boolean articleReadCountPositive = false;
        int readCountViewVisibility = 0;
        java.lang.String articleTitle = null;

        // Mask 0xa covers an article change (0x2) and a full rebind (0x8). With a null article
        // every derived value keeps its default: no image, null title and text, and a read count
        // of 0, so the count is hidden.
        if ((dirtyFlags & 0xaL) != 0) {

                if (article != null) {
                    articleThumbImage = article.thumb_image;
                    articleReadCount = article.read_count;
                    articleTitle = article.title;
                }
                // first thumbnail, if any
                if (articleThumbImage != null) {
                    // getFromArray returns null instead of throwing when the index is out of
                    // range, so an empty thumb_image array yields no image.
                    articleThumbImage0 = getFromArray(articleThumbImage, 0);
                }
                if (article != null) {
                    articleReadCountText = article.formatAppDownloadCountsNew(articleReadCount);
                }
                // Example: a read_count of 1200 gives true and VISIBLE; a count of 0 or below
                // gives false and GONE.
                articleReadCountPositive = articleReadCount > 0;
                if((dirtyFlags & 0xaL) != 0) {
                    if(articleReadCountPositive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

            // the read count is only shown when positive
            readCountViewVisibility = (articleReadCountPositive) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageLoader.loadImage(this.thumbImage, articleThumbImage0);
            TextViewBindingAdapter.setText(this.downloadCount, articleReadCountText);
            this.downloadCount.setVisibility(readCountViewVisibility);
            TextViewBindingAdapter.setText(this.title, articleTitle);
        }
        // Only the full-rebind bit attaches the listener, starting with the constructor's
        // invalidateAll. The same mCallback1 then serves every later article.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 that stays in place until the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
