/*
 * Binds one account record row, writing only the text of tvMark from the item's getTitle(). The
 * icon, amount, coupon mark, description and time views are exposed for callers to fill. setItem
 * sets bit 2, invalidation sets bit 8, and executeBindings redraws tvMark whenever either bit is
 * set.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordItem;

public class ItemCoinRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the untagged children their slot numbers for mapBindings; slots 0 and 1 are found by
     * layout tag and have their tags cleared.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final ImageView ivIcon;
    public final TextView tvAmount;
    public final TextView tvCouponMark;
    public final TextView tvDesc;
    public final TextView tvTime;
    private AccountRecordItem item;
    private long dirtyFlags = -1;
    public final TextView tvMark;
    private final LinearLayout rootLayout;

    static {
        viewIds.put(R.id.tv_mark, 2);
        viewIds.put(R.id.tv_amount, 3);
        viewIds.put(R.id.tv_coupon_mark, 4);
        viewIds.put(R.id.tv_desc, 5);
        viewIds.put(R.id.tv_time, 6);
    }

    public ItemCoinRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount = (TextView) bindings[3];
        this.tvCouponMark = (TextView) bindings[4];
        this.tvDesc = (TextView) bindings[5];
        this.ivIcon = (ImageView) bindings[2];
        this.tvTime = (TextView) bindings[6];
        this.tvMark = (TextView) bindings[1];
        this.tvMark.setTag(null);
        setRootTag(root);
        invalidateBindings();
    }

    public void invalidateBindings() {
        synchronized (this) {
            // Assigning drops a pending bit 2, but executeBindings() tests 10 = 8|2, so the title
            // is still drawn.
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
        // Id 11 goes to setItem, which casts the value; any id other than 11, 14 or 16 returns
        // false.
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                setItem((AccountRecordItem) variable);
                break;
            case 14:
            // Ids 14 and 16 return true without storing the value or marking anything dirty.
            case 16:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The item is kept by reference; changes made to it later show only after another setItem or
     * invalidation.
     */
    public void setItem(AccountRecordItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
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
        // Stays null when the item is null, so the pass clears tvMark instead of keeping an old
        // title.
        String tmp = null;
        AccountRecordItem item = this.item;
        // Mask 10 combines bit 8 and bit 2; for example, flags 2 after setItem give 2 & 10 = 2 and
        // the title is read.
        if ((dirtyFlags & 10) != 0 && item != null) {
            tmp = item.getTitle();
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.tvMark, tmp);
        }
    }

    public static ItemCoinRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for the coin record layout; other tags throw a
        // RuntimeException naming the tag.
        if ("layout/item_coin_record_0".equals(view.getTag())) {
            return new ItemCoinRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
