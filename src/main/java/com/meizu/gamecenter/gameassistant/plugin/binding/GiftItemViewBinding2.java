/*
 * Binds one gift row: title, name and price visibility come from item.giftItem, and the action
 * button's background, text and colour come from giftItem together with the Context. Each variable
 * owns a dirty bit (context 1, position 2, item 4, listener 8), and bit 16 means invalidate all.
 * executeBindings snapshots the bits and uses mask 20 for item-only views and mask 21 for the
 * button, which also depends on context. Clicks on the root go through clickHandler to
 * _internalCallbackOnClick, which reads position, item and listener at click time, so changing
 * position or listener needs no view update.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.AssistantHomepageItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;

public class GiftItemViewBinding2 extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    public final TextView actionButton;
    private final View.OnClickListener clickHandler;
    public final TextView nameView;
    public final TextView priceView;
    private final RelativeLayout rootLayout;
    public final TextView titleView;
    private Context context;
    private AssistantHomepageItem item;
    private ItemClickListener listener;
    private Integer position;
    private long dirtyFlags = -1;

    public GiftItemViewBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, all found by layout tag, so viewIds is null; each view's tag is cleared
        // after mapping.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (TextView) bindings[1];
        this.actionButton.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateBindings(), because bit 16 makes executeBindings()
        // attach it to rootLayout.
        this.clickHandler = new OnClickListener(this, 1);
        invalidateBindings();
    }

    public void invalidateBindings() {
        synchronized (this) {
            // Assigning drops pending bits, but every mask in executeBindings() includes 16, so
            // nothing is lost.
            this.dirtyFlags = 16;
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
        // Ids 9, 11, 14 and 16 route to the matching setter, each of which casts the value; any
        // other id returns false and stores nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 9:
                setContext((Context) variable);
                break;
            case 11:
                setItem((AssistantHomepageItem) variable);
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
     * Only the action button's colour, background and text use the context, so bit 1 falls inside
     * mask 21 but not mask 20.
     */
    public void setContext(Context context) {
        this.context = context;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Position only affects the click callback; executeBindings() draws nothing from it.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 4 is in both masks, so a new item redraws the texts, the price label and the button.
     */
    public void setItem(AssistantHomepageItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 8 is in no mask: the listener is used only when a click arrives.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When a mask matches but giftItem is null, these defaults reach the views: null texts, a
        // disabled row, a hidden price label, colour 0 and no background.
        int btnColor = 0;
        int giftPriceVisible = 0;
        Drawable drawable = null;
        String btnName = null;
        String title = null;
        String name = null;
        Integer position = this.position;
        AssistantHomepageItem item = this.item;
        ItemClickListener listener = this.listener;
        boolean itemEnable = false;
        Context context = this.context;
        // Example: only setContext was called, so the flags are 1; 1 & 21 = 1 restyles the button,
        // while 1 & 20 = 0 leaves title, name and price untouched.
        if ((dirtyFlags & 21) != 0) {
            boolean isMgcGift;
            GiftItem giftItem = null;
            if (item != null) {
                giftItem = item.giftItem;
            }
            if (giftItem != null) {
                // The context passed here stays null until setContext is called.
                btnColor = giftItem.getBtnColor(context);
                drawable = giftItem.getBtnBackgroundResource(context);
                btnName = giftItem.getBtnText(context);
            }
            // Text fields are computed only when the item changed or everything was invalidated,
            // not on a context change alone.
            if ((dirtyFlags & 20) != 0) {
                if (giftItem != null) {
                    title = giftItem.content;
                    isMgcGift = giftItem.isMgcGift();
                    name = giftItem.name;
                    itemEnable = giftItem.getItemEnable();
                } else {
                    isMgcGift = false;
                }
                if ((dirtyFlags & 20) != 0) {
                    if (isMgcGift) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // the price label is only shown for MGC gifts
                giftPriceVisible = isMgcGift ? 0 : 8;
            }
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE; the row's enabled state follows
        // giftItem.getItemEnable().
        if ((dirtyFlags & 20) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.rootLayout.setEnabled(itemEnable);
            this.priceView.setVisibility(giftPriceVisible);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        // The handler object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 16) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 21) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, drawable);
            TextViewBindingAdapter.setText(this.actionButton, btnName);
            this.actionButton.setTextColor(btnColor);
        }
    }

    // click callback from the generated listener
    @Override
    public final void _internalCallbackOnClick(int mSourceId, View callbackArg_0) {
        // Values are read when the click happens; position is null if setPosition was never
        // called, and without a listener the click is ignored.
        Integer position = this.position;
        AssistantHomepageItem item = this.item;
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    public static GiftItemViewBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for the gift item layout; other tags throw.
        if ("layout/gift_item_view_0".equals(view.getTag())) {
            return new GiftItemViewBinding2(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
