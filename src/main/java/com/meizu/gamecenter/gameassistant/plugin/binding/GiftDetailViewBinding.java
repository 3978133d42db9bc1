/*
 * Binds a gift details popup with two parallel sets of title, details, remaining-time, code and
 * tips text views, the second set named with Flip, plus primary and secondary RoundCornerButton
 * views and a close ImageView. The only bound state is one click listener. setClickListener, also
 * reached through setVariable id 8, stores it, sets bit 1 and requests a rebind, and
 * executeBindings then hands that same listener to all three buttons. Texts are not bound here;
 * callers fill the public view fields directly. With no observed fields, onFieldChange always
 * returns false.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.RoundCornerButton;

public class GiftDetailViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the twelve layouts and text views to slots 4 to 15; slots 0 to 3, the root and the
     * three buttons, are found by layout tag and have their tags cleared in the constructor.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout detailsPopviewLayout;
    public final LinearLayout detailsPopviewLayoutFlip;
    public final TextView giftCode;
    public final TextView giftCodeFlip;
    public final TextView giftDetailsText;
    public final TextView giftDetailsTextFlip;
    public final TextView giftTipsText;
    public final TextView giftTipsTextFlip;
    public final TextView giftTitle;
    public final TextView giftTitleFlip;
    public final TextView remainTime;
    public final TextView remainTimeFlip;
    private View.OnClickListener clickListener;
    /**
     * Bit 1 is the click listener and bit 2 is full invalidation. Starting at -1 makes
     * hasPendingBindings() report pending work before the first pass.
     */
    private long dirtyFlags = -1;
    public final ImageView closeButton;
    public final RelativeLayout rootLayout;
    public final RoundCornerButton primaryButton;
    public final RoundCornerButton secondaryButton;

    static {
        viewIds.put(R.id.details_popview_layout, 4);
        viewIds.put(R.id.gift_title, 5);
        viewIds.put(R.id.gift_details_text, 6);
        viewIds.put(R.id.remain_time, 7);
        viewIds.put(R.id.gift_code, 8);
        viewIds.put(R.id.gift_tips_text, 9);
        viewIds.put(R.id.details_popview_layout_flip, 10);
        viewIds.put(R.id.gift_title_flip, 11);
        viewIds.put(R.id.gift_details_text_flip, 12);
        viewIds.put(R.id.remain_time_flip, 13);
        viewIds.put(R.id.gift_code_flip, 14);
        viewIds.put(R.id.gift_tips_text_flip, 15);
    }

    public GiftDetailViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Sixteen slots: four tagged views plus the twelve from viewIds.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIds);
        this.detailsPopviewLayout = (LinearLayout) bindings[4];
        this.detailsPopviewLayoutFlip = (LinearLayout) bindings[10];
        this.primaryButton = (RoundCornerButton) bindings[1];
        this.primaryButton.setTag(null);
        this.secondaryButton = (RoundCornerButton) bindings[2];
        this.secondaryButton.setTag(null);
        this.giftCode = (TextView) bindings[8];
        this.giftCodeFlip = (TextView) bindings[14];
        this.closeButton = (ImageView) bindings[3];
        this.closeButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftDetailsText = (TextView) bindings[6];
        this.giftDetailsTextFlip = (TextView) bindings[12];
        this.giftTipsText = (TextView) bindings[9];
        this.giftTipsTextFlip = (TextView) bindings[15];
        this.giftTitle = (TextView) bindings[5];
        this.giftTitleFlip = (TextView) bindings[11];
        this.remainTime = (TextView) bindings[7];
        this.remainTimeFlip = (TextView) bindings[13];
        setRootTag(root);
        invalidateBindings();
    }

    public void invalidateBindings() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, but executeBindings() tests both bits together, so
            // the listener is still applied.
            this.dirtyFlags = 2;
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
        switch (variableId) {
            case 8:
                // A value that is not a View.OnClickListener fails this cast with
                // ClassCastException.
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the bit is set, so a pass that sees bit 1 also sees the new
        // listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 8 is the same id setVariable accepts, so observers of this binding hear about the new
        // listener.
        notifyPropertyChanged(8);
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
        // Read outside the lock; a listener set after the snapshot brings its own bit and is
        // applied on the next pass.
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers bit 1 and bit 2. After the constructor the flags are 2, so the first pass
        // attaches the current listener, null if none was set; a later setClickListener leaves 1,
        // and 1 & 3 = 1 reattaches it.
        if ((dirtyFlags & 3) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
            this.closeButton.setOnClickListener(clickListener);
        }
    }

    public static GiftDetailViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted; otherwise a RuntimeException
        // carries the found tag.
        if ("layout/gift_detail_view_0".equals(view.getTag())) {
            return new GiftDetailViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
