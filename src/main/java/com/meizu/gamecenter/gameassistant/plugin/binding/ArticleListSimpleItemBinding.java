/*
 * Binds an article list row with one thumbnail, a title and a read count to an ArticleNews and
 * forwards taps on the row to an ItemClickListener. Setters record the new article, listener or
 * position, mark a dirty bit and request a rebind. executeBindings() then takes and clears the
 * bits and updates the thumbnail and both texts when the article or full-rebind bit is set. The
 * tap handler reads article, position and listener at the time of the tap.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;
import com.meizu.gamecenter.gameassistant.plugin.util.ImageLoader;

/**
 * Acting as OnClickListener.Listener lets the row's click wrapper deliver taps to
 * _internalCallbackOnClick.
 */
public class ArticleListSimpleItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ArticleNews article;
    private final View.OnClickListener callback;
    /**
     * All bits are set at first and replaced by 8 in the constructor's invalidateAll(). Reads and
     * writes happen under this object's lock.
     */
    private long dirtyFlags = -1;
    private ItemClickListener listener;
    private final RelativeLayout itemLayout;
    private Integer position;
    public final TextView downloadCountText;
    public final ImageView thumbImage;
    public final TextView titleText;

    public ArticleListSimpleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the row, 1 the thumbnail, 2 the title and 3 the read count.
        // sViewsWithIds is null, so no view is found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.thumbImage = (ImageView) bindings[1];
        // Each mapped view's tag is cleared after it is stored.
        this.thumbImage.setTag(null);
        this.downloadCountText = (TextView) bindings[3];
        this.downloadCountText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // The wrapper reports source id 1. It is built before invalidateAll() so the first full
        // pass can attach it.
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR is enough, because bit 8 is included in every mask tested
            // in executeBindings().
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 11, 14 and 16 map to article, listener and position. Any other id yields false.
        switch (variableId) {
            case 11:
                setArticle((ArticleNews) variable);
                break;
            case 14:
                setListener((ItemClickListener) variable);
                break;
            case 16:
                setPosition((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Position and listener changes set flags that executeBindings() never applies to a view. Both
     * are read when the item is clicked.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setArticle(ArticleNews article) {
        // Setting a new article sets bit 2, which together with bit 8 makes up the mask of 10 that
        // refreshes the views.
        this.article = article;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor registers no observable fields with super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int cmpResult;
        int visible;
        String readCountStr;
        String title;
        synchronized (this) {
            // Copying and clearing the bits in one locked block means a setter called during this
            // pass schedules a new pass instead of being missed.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long readCount = 0;
        Integer position = this.position;
        ArticleNews article = this.article;
        String[] images = null;
        String thumbImageUrl = null;
        ItemClickListener listener = this.listener;
        // Flags: 1 position, 2 article, 4 listener, 8 full rebind
        if ((10 & dirtyFlags) != 0) {
            // For a null article, readCount stays 0 and images stays null, so the title and count
            // are cleared, the count is hidden and the thumbnail URL is null.
            if (article != null) {
                readCount = article.read_count;
                images = article.thumb_image;
                title = article.title;
            } else {
                title = null;
            }
            // Example: read_count 5 gives 1 and the count is shown. read_count 0 gives 0 and the
            // count is hidden.
            cmpResult = readCount > 0 ? 1 : 0;
            if ((10 & dirtyFlags) != 0) {
                if (cmpResult != 0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (article != null) {
                readCountStr = article.formatAppDownloadCountsNew(readCount);
            } else {
                readCountStr = null;
            }
            if (images != null) {
                // Only the first entry is shown. getFromArray gives null for an empty array, so a
                // zero-length thumb_image loads a null URL.
                thumbImageUrl = getFromArray(images, 0);
            } else {
                thumbImageUrl = null;
            }
            if (cmpResult != 0) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                visible = 0;
            } else {
                visible = 8;
            }
        } else {
            // Not used, because the view updates that follow need the same mask of 10.
            visible = 0;
            readCountStr = null;
            title = null;
        }
        if ((10 & dirtyFlags) != 0) {
            // The thumbnail is reloaded on every article change, even with a null URL, so a reused
            // row does not keep the previous image.
            ImageLoader.loadImage(this.thumbImage, thumbImageUrl);
            TextViewBindingAdapter.setText(this.downloadCountText, readCountStr);
            this.downloadCountText.setVisibility(visible);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((8 & dirtyFlags) != 0) {
            // Only a full rebind attaches the listener. Later setter calls need no reattach
            // because the handler reads the fields when tapped.
            this.itemLayout.setOnClickListener(this.callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Values come from the fields at tap time. With a null listener nothing happens, and
        // article or position may be null when passed on.
        Integer position = this.position;
        ArticleNews article = this.article;
        ItemClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = listener != null;
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(article, position);
        }
    }

    public static ArticleListSimpleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout's tag string, including an untagged
        // root, by throwing.
        if ("layout/article_list_item_0".equals(view.getTag())) {
            return new ArticleListSimpleItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
