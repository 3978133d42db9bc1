/*
 * Data-binding class for the gift detail layout: it maps the layout's twenty views into fields
 * once, then renders a GiftItem and a shared click listener into them. Each setter records which
 * input changed as a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views that depend on the changed input.
 * Bit 1 is the click handler, bit 2 the gift item and bit 4 a full invalidation, so a fresh
 * binding refreshes everything once.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.RoundCornerButton;

public class GiftDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the array built by mapBindings. Slots 0 to 4 are not listed
     * here; they are found through their binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private View.OnClickListener clickHandler;
    private GiftItem giftItem;
    private long mDirtyFlags;
    public final LinearLayout detailsPopviewLayout;
    public final LinearLayout detailsPopviewLayoutFlip;
    public final TextView giftCode;
    public final TextView giftCodeFlip;
    public final TextView giftDetailsText;
    public final TextView giftDetailsTextFlip;
    public final TextView giftInWashUseTip;
    public final TextView giftTipsText;
    public final TextView giftTipsTextFlip;
    public final TextView giftTitle;
    public final TextView giftTitleFlip;
    public final TextView giftWashOrUseTips;
    public final TextView remainTime;
    public final TextView remainTimeFlip;
    public final RelativeLayout rootLayout;
    public final RoundCornerButton secondaryButton;
    public final TextView activityTagText;
    public final RoundCornerButton giftButton;
    public final ImageView closeButton;
    public final RelativeLayout giftDetailsRoot;

    /**
     * The 20 passed to mapBindings is the number of view slots, and indexes 5 to 19 come from
     * sViewsWithIds. invalidateAll at the end replaces the initial -1 with the full-refresh bit
     * and schedules the first binding.
     */
    public GiftDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent,root,0);
        mDirtyFlags = -1;
        Object[] views = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        detailsPopviewLayout = (LinearLayout) views[6];
        detailsPopviewLayoutFlip = (LinearLayout) views[12];
        activityTagText = (TextView) views[1];
        activityTagText.setTag(null);
        giftButton = (RoundCornerButton) views[2];
        giftButton.setTag(null);
        secondaryButton = (RoundCornerButton) views[3];
        secondaryButton.setTag(null);
        giftCode = (TextView) views[10];
        giftCodeFlip = (TextView) views[17];
        closeButton = (ImageView) views[4];
        closeButton.setTag(null);
        giftDetailsRoot = (RelativeLayout) views[5];
        giftDetailsText = (TextView) views[8];
        giftDetailsTextFlip = (TextView) views[15];
        giftInWashUseTip = (TextView) views[19];
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        giftTipsText = (TextView) views[11];
        giftTipsTextFlip = (TextView) views[18];
        giftTitle = (TextView) views[7];
        giftTitleFlip = (TextView) views[13];
        giftWashOrUseTips = (TextView) views[14];
        remainTime = (TextView) views[9];
        remainTimeFlip = (TextView) views[16];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_details_root, 5);
        sViewsWithIds.put(R.id.details_popview_layout, 6);
        sViewsWithIds.put(R.id.gift_title, 7);
        sViewsWithIds.put(R.id.gift_details_text, 8);
        sViewsWithIds.put(R.id.remain_time, 9);
        sViewsWithIds.put(R.id.gift_code, 10);
        sViewsWithIds.put(R.id.gift_tips_text, 11);
        sViewsWithIds.put(R.id.details_popview_layout_flip, 12);
        sViewsWithIds.put(R.id.gift_title_flip, 13);
        sViewsWithIds.put(R.id.gift_wash_or_use_tips, 14);
        sViewsWithIds.put(R.id.gift_details_text_flip, 15);
        sViewsWithIds.put(R.id.remain_time_flip, 16);
        sViewsWithIds.put(R.id.gift_code_flip, 17);
        sViewsWithIds.put(R.id.gift_tips_text_flip, 18);
        sViewsWithIds.put(R.id.gift_in_wash_use_tip, 19);
    }

    /**
     * Marks bit 1 so the next executeBindings reattaches the listener to the gift, secondary and
     * close buttons; id 8 here is the same id setVariable accepts.
     */
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Marks bit 2 so the next pass recomputes the activity tag text and the visibility of the tag
     * and the gift button; id 14 matches setVariable.
     */
    public void setGiftItem(GiftItem giftItem) {
        this.giftItem = giftItem;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 8:
                setClickHandler((View.OnClickListener) variable);
                return true;
            case 14:
                setGiftItem((GiftItem) variable);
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
        // Snapshot and clear the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        int giftButtonVisibleInt = 0;
        boolean giftItemShowBtn = false;
        String giftItemGiftActivityTag = null;
        int activityTagTextVisibleInt = 0;
        boolean giftItemShowActivityTag = false;
        GiftItem giftItem = this.giftItem;

        // Mask 6 covers bits 2 and 4: the gift item changed or everything is invalid. With a null
        // gift item the defaults stay, so the tag text is null and both the tag and the gift
        // button become GONE.
        if ((dirtyFlags & 6) != 0) {


                if (giftItem != null) {
                    // read giftItem.showBtn
                    giftItemShowBtn = giftItem.showBtn();
                    // read giftItem.gift_activity_tag
                    giftItemGiftActivityTag = giftItem.gift_activity_tag;
                    // read giftItem.showActivityTag
                    giftItemShowActivityTag = giftItem.showActivityTag();
                }
            if((dirtyFlags & 6) != 0) {
                // Records which visibility branch was taken in higher bits of the local copy only;
                // mDirtyFlags itself is not touched.
                if(giftItemShowBtn) {
                    dirtyFlags |= 16;
                }
                else {
                    dirtyFlags |= 8;
                }
            }
            if((dirtyFlags & 6) != 0) {
                if(giftItemShowActivityTag) {
                    dirtyFlags |= 64;
                }
                else {
                    dirtyFlags |= 32;
                }
            }
                // read giftItem.showBtn ? View.VISIBLE : View.GONE
                giftButtonVisibleInt = giftItemShowBtn ? View.VISIBLE : View.GONE;
                // read giftItem.showActivityTag ? View.VISIBLE : View.GONE
                activityTagTextVisibleInt = giftItemShowActivityTag ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 6) != 0) {

            TextViewBindingAdapter.setText(this.activityTagText, giftItemGiftActivityTag);

            this.activityTagText.setVisibility(activityTagTextVisibleInt);


            this.giftButton.setVisibility(giftButtonVisibleInt);

        }
        // Mask 5 covers bits 1 and 4: the click handler changed or everything is invalid. All
        // three buttons share one listener, and a null handler clears their listeners.
        if ((dirtyFlags & 5) != 0) {

            this.giftButton.setOnClickListener(clickHandler);
            this.secondaryButton.setOnClickListener(clickHandler);
            this.closeButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly the full-refresh bit, so both mask 6 and mask 5 match on the next
                // pass.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
