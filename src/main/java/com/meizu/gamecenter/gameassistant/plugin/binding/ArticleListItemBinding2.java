/*
 * Binds a text-only article list row, holding a title and a read count, to an ArticleNews and
 * reports taps on the row to an ItemClickListener. Setters for article, listener and position
 * store the value, set a bit and request a rebind. executeBindings() snapshots and clears the
 * bits, then fills both text views when the article or full-rebind bit is set. A tap passes the
 * current article and position to the listener.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;

/**
 * The click wrapper created in the constructor calls back into _internalCallbackOnClick through
 * this interface.
 */
public class ArticleListItemBinding2 extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ArticleNews article;
    private final View.OnClickListener callback;
    /**
     * Every bit is set until the constructor's invalidateAll() overwrites the value with 8. Access
     * is guarded by this object's lock.
     */
    private long dirtyFlags = -1;
    private ItemClickListener listener;
    private final RelativeLayout itemLayout;
    private Integer position;
    public final TextView readCountText;
    public final TextView titleText;

    public ArticleListItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the row, slot 1 the title and slot 2 the read count. No view is looked up by
        // id, because sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.readCountText = (TextView) bindings[2];
        // Drops each view's tag once the view is held in a field.
        this.readCountText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the callback is already set whenever the full-rebind
        // bit reaches executeBindings().
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwriting is safe: bit 8 is part of every mask executeBindings() tests, so it
            // covers any bits that were pending.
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
        // Ids 11, 14 and 16 select article, listener and position. An unknown id returns false so
        // the caller knows this layout lacks the variable.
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
     * Bit 1 causes no view update in executeBindings(). Position, like the listener, is read only
     * when the item is clicked.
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
        // Bit 2 is the only setter bit that changes views, through the mask of 10 in
        // executeBindings().
        this.article = article;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setListener(ItemClickListener listener) {
        // Bit 4 is never tested in executeBindings(). The new listener takes effect on the next
        // tap because the handler reads the field then.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the constructor passes a count
        // of 0 to super.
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
            // Snapshot and clear happen together under the lock, so a setter running mid-pass
            // marks new work instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long readCount = 0;
        Integer position = this.position;
        ArticleNews article = this.article;
        ItemClickListener listener = this.listener;
        // Flags: 1 position, 2 article, 4 listener, 8 full rebind
        if ((10 & dirtyFlags) != 0) {
            // A null article leaves readCount at 0 and title null, so both texts are set to null
            // and the count view is hidden.
            if (article != null) {
                readCount = article.read_count;
                title = article.title;
            } else {
                title = null;
            }
            // Example: read_count 1200 yields 1 and the formatted count is shown. read_count 0
            // yields 0 and the view is hidden.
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
            if (cmpResult != 0) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                visible = 0;
            } else {
                visible = 8;
            }
        } else {
            // These defaults are unused, because the text updates below run only under the same
            // mask of 10.
            visible = 0;
            readCountStr = null;
            title = null;
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.readCountText, readCountStr);
            this.readCountText.setVisibility(visible);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((8 & dirtyFlags) != 0) {
            // The click listener is attached only when bit 8 is set, starting with the pass after
            // construction.
            this.itemLayout.setOnClickListener(this.callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current fields at tap time. A null listener drops the tap, and article or
        // position may be handed over as null.
        Integer position = this.position;
        ArticleNews article = this.article;
        ItemClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = listener != null;
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(article, position);
        }
    }

    public static ArticleListItemBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag string. Any other or missing tag
        // throws a RuntimeException.
        if ("layout/article_list_item0_0".equals(view.getTag())) {
            return new ArticleListItemBinding2(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
