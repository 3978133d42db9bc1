/*
 * Binds one article list row, holding a title, a read count and up to three thumbnails, to an
 * ArticleNews and forwards taps on the row to an ItemClickListener. Each of the three setters
 * stores its value, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings() later takes and clears those bits and pushes the article's fields into the
 * views only when the article bit or the full-rebind bit is set. Position and listener never reach
 * a view; the tap handler reads them, with the article, at the moment of the tap.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ArticleNews;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;
import com.meizu.gamecenter.gameassistant.plugin.util.ImageLoader;

/**
 * Implementing OnClickListener.Listener lets the click wrapper built in the constructor route taps
 * back into _internalCallbackOnClick.
 */
public class ArticleListImagesItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.images_ly to slot 6 so mapBindings can find that container by its id; the other
     * views are found by their mapping slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private ArticleNews article;
    private final View.OnClickListener callback;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 8. Reads
     * and writes are guarded by this object's lock.
     */
    private long dirtyFlags = -1;
    public final ImageView firstImage;
    private ItemClickListener listener;
    private final RelativeLayout itemLayout;
    public final LinearLayout imagesLayout;
    private Integer position;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextView downloadCountText;
    public final TextView titleText;

    static {
        sViewsWithIds.put(R.id.images_ly, 6);
    }

    public ArticleListImagesItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 7 slots: 0 is the row, 1 the title, 2 to 4 the thumbnails, 5 the read count and 6
        // the thumbnail container.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstImage = (ImageView) bindings[2];
        // Clears each mapped view's tag once the view is held in a field. The container in slot 6
        // keeps its tag.
        this.firstImage.setTag(null);
        this.secondImage = (ImageView) bindings[3];
        this.secondImage.setTag(null);
        this.thirdImage = (ImageView) bindings[4];
        this.thirdImage.setTag(null);
        this.imagesLayout = (LinearLayout) bindings[6];
        this.downloadCountText = (TextView) bindings[5];
        this.downloadCountText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives as sourceId for a tap on the row.
        this.callback = new OnClickListener(this, 1);
        // Runs after every field is set, so the first binding pass already has the views and the
        // callback to work with.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 8 is part of every mask tested in executeBindings(),
            // so any bits this drops are still covered.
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
        // Ids 11, 14 and 16 map to article, listener and position. Any other id returns false, so
        // the caller can tell that this layout has no such variable.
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

    public void setPosition(Integer position) {
        // The field is written before the bit is set, so the pass that requestRebind() schedules
        // reads the new value.
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setArticle(ArticleNews article) {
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
        // No observable fields are watched, because the constructor passes a count of 0 to super,
        // so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int cmpResult;
        int visible;
        String title;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A setter that runs during the
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String firstImageUrl = null;
        String secondImageUrl = null;
        String thirdImageUrl = null;
        String readCountStr = null;
        long readCount = 0;
        String[] images = null;
        Integer position = this.position;
        ArticleNews article = this.article;
        ItemClickListener listener = this.listener;
        // Flags: 1 position, 2 article, 4 listener, 8 full rebind
        if ((10 & dirtyFlags) != 0) {
            if (article != null) {
                // With a null article the read count stays 0 and the thumbnail array stays null,
                // so the count is hidden and every image URL is null.
                readCount = article.read_count;
                images = article.thumb_image;
                title = article.title;
            } else {
                title = null;
            }
            // Example: read_count 35 gives 1 and read_count 0 gives 0. Only a positive count shows
            // the text.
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
            }
            if (images != null) {
                // getFromArray returns null for an index past the end. An article with one
                // thumbnail gets a URL for the first image and null for the second and third.
                secondImageUrl = getFromArray(images, 1);
                thirdImageUrl = getFromArray(images, 2);
                firstImageUrl = getFromArray(images, 0);
            } else {
                firstImageUrl = null;
            }
            if (cmpResult != 0) {
                // 0 is View.VISIBLE and 8 is View.GONE, so a read count of 0 removes the count
                // view from the layout.
                visible = 0;
            } else {
                visible = 8;
            }
        } else {
            // These values are never used, because every view update below also needs bit 2 or bit
            // 8.
            visible = 0;
            title = null;
        }
        if ((10 & dirtyFlags) != 0) {
            // Every image is loaded on each article change, including null URLs, so a recycled row
            // is refreshed rather than keeping the previous article's images.
            ImageLoader.loadImage(this.firstImage, firstImageUrl);
            ImageLoader.loadImage(this.secondImage, secondImageUrl);
            ImageLoader.loadImage(this.thirdImage, thirdImageUrl);
            TextViewBindingAdapter.setText(this.downloadCountText, readCountStr);
            this.downloadCountText.setVisibility(visible);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((8 & dirtyFlags) != 0) {
            // The click listener is attached only on a full rebind. It never has to change
            // afterwards, because the handler reads the current fields at tap time.
            this.itemLayout.setOnClickListener(this.callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Values are read when the tap happens, so a tap that comes before the next binding pass
        // still sees the newest article and position. With no listener the tap is ignored. Article
        // and position may be passed as null.
        Integer position = this.position;
        ArticleNews article = this.article;
        ItemClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = listener != null;
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(article, position);
        }
    }

    public static ArticleListImagesItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag string is accepted. Any other tag,
        // including null, throws with that tag in the message.
        if ("layout/article_list_item3_0".equals(view.getTag())) {
            return new ArticleListImagesItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
