/*
 * Binds a menu layout's views to three inputs: a notice-count object, a click listener and a game
 * config. Each setter stores its value, ORs one bit into dirtyFlags (1, 2 or 4) and requests a
 * rebind. executeBindings later snapshots and clears the flags under the lock and touches only the
 * views whose input bits are set. Bit 8 is the full-refresh bit set by invalidateAll, and every
 * mask tested in executeBindings includes it, so the first pass after construction updates all
 * bound views. bind is the checked entry point for an already inflated root view.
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
import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.GifView;

public class AccountDetailMenuIconsBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the customer service icon and text resource ids to slots 9 and 10; every other slot is
     * located by mapBindings without an id entry, and only those views get their tags cleared in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView arrowIcon;
    public final TextView arrowText;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final ImageView customerServiceIcon;
    public final TextView customerServiceText;
    private View.OnClickListener clickListener;
    private DatanewCount datanewCount;
    public final RelativeLayout activeRow;
    public final RelativeLayout customerServiceRow;
    /**
     * Bit 1 is datanewCount, 2 is clickListener, 4 is gameConfig and 8 is a full refresh; it is
     * read and written only inside synchronized(this).
     */
    private long dirtyFlags;
    private GameConfig gameConfig;
    public final GifView gifView; 

    public final RelativeLayout menuRow;


    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.customer_service_iv, 9);
        sViewsWithIds.put(R.id.customer_service_tx, 10);
    }

    public AccountDetailMenuIconsBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // -1 marks every bit dirty until invalidateAll narrows it to the full-refresh bit at the
        // end of the constructor.
        this.dirtyFlags = -1;

        // 11 is the slot count, with the root at 0 and child views at 1 to 10; each cast below
        // relies on its slot holding the view type the layout declares.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        gifView = (GifView) bindings[5];
        gifView.setTag(null);
        badgeIcon = (ImageView) bindings[7];
        badgeIcon.setTag(null);
        badgeText = (TextView) bindings[6];
        badgeText.setTag(null);
        activeRow = (RelativeLayout) bindings[4];
        activeRow.setTag(null);
        customerServiceIcon = (ImageView) bindings[9];
        customerServiceText = (TextView) bindings[10];
        customerServiceRow = (RelativeLayout) bindings[8];
        customerServiceRow.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        arrowIcon = (ImageView) bindings[2];
        arrowIcon.setTag(null);
        arrowText = (TextView) bindings[3];
        arrowText.setTag(null);
        menuRow = (RelativeLayout) bindings[1];
        menuRow.setTag(null);
        setRootTag(view);
        // Called last so that the first executeBindings pass sees every view field already
        // assigned.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: bit 8 alone is enough because each mask in
            // executeBindings (0x9, 0xA, 0xC) contains it.
            this.dirtyFlags = 8;
        } 
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true; 
        } 
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter and returns true for the three ids this layout uses;
        // any other id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 12:
            setDatanewCount((DatanewCount)variable);
            return true;
            case 8:
            setClickListener((View.OnClickListener)variable);
            return true;
            case 13:
            setGameConfig((GameConfig)variable);
            return true;
        } 
        return false;
    }
    public void setDatanewCount(DatanewCount datanewCount) {
        this.datanewCount = datanewCount;
        synchronized (this) {
            // Bit 1, combined with bit 8 in mask 0x9, drives the badge, the gif view and the
            // active row.
            this.dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    } 
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change ever marks
        // anything dirty here.
        return false;
    }
    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DatanewCount datanewCount = this.datanewCount;
        int i = 0;
        String activeText = null;
        boolean activeEnabled = false;
        View.OnClickListener clickListener = this.clickListener;
        GameConfig gameConfig = this.gameConfig;
        boolean noActiveDesc = false;
        // Example: if only setDatanewCount was called, l is 1, 1 & 0x9 is nonzero, so this block
        // runs while the 0xC block below is skipped.
        if ((l & 0x9L) != 0L) {
            if (datanewCount != null) {
                // With a null datanewCount the defaults stay: count 0, disabled and no text, which
                // leads to a hidden badge icon and the default label.
                i = datanewCount.notice2_red;
                activeEnabled = datanewCount.isActiveEnable();
                activeText = datanewCount.notice2_dec;
            }
            noActiveDesc = (activeText == null) ? true : false;
            boolean hasNotice = (i > 0) ? true : false;
            if ((l & 0x9L) != 0L) {
                if (noActiveDesc) {
                    l |= 32L;
                } else {
                    l |= 16L;
                }
            }
            if ((l & 0x9L) != 0L) {
                if (hasNotice) {
                    l |= 128L;
                } else {
                    l |= 64L;
                }
            }
            // The badge is only shown while there are unread notices
            i = hasNotice ? 0 : 4;
        }
        // Stays false when gameConfig is null, which disables the arrow icon, arrow text and
        // menuRow.
        boolean newsEnabled = false;
        if ((l & 0xCL) != 0L &&
                gameConfig != null)
            newsEnabled = gameConfig.isNewsEnable();
        // Without a description the default active label is shown
        if ((l & 0x9L) != 0L &&
                noActiveDesc)
            activeText = badgeText.getResources().getString(R.string.account_main_active);
        // i now holds a visibility: 0 (View.VISIBLE) when notice2_red is above zero, else 4
        // (View.INVISIBLE); for example notice2_red = 3 shows the badge icon, 0 hides it.
        if ((l & 0x9L) != 0L) {
            this.gifView.setEnabled(activeEnabled);
            this.badgeIcon.setVisibility(i);
            this.badgeText.setEnabled(activeEnabled);
            TextViewBindingAdapter.setText(this.badgeText, activeText);
            this.activeRow.setEnabled(activeEnabled);
        } 
        // All three rows share one listener, so the handler has to tell them apart by the view it
        // receives; a null listener is passed on as is.
        if ((l & 0xAL) != 0L) {
            this.activeRow.setOnClickListener(clickListener);
            this.customerServiceRow.setOnClickListener(clickListener);
            this.menuRow.setOnClickListener(clickListener);
        } 
        if ((l & 0xCL) != 0L) {
            this.arrowIcon.setEnabled(newsEnabled);
            this.arrowText.setEnabled(newsEnabled);
            this.menuRow.setEnabled(newsEnabled);
        } 
    } 
    public static AccountDetailMenuIconsBinding2 bind(View view, DataBindingComponent mbd) {
        // A missing tag also compares as not equal, so a view with no tag or from another layout
        // throws, and the message shows the tag found.
        if (!"layout/account_detail_menu_icons_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AccountDetailMenuIconsBinding2(mbd, view);
    }
}
