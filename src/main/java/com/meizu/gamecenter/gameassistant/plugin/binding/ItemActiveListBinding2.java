/*
 * Binds one row of an activity list so that a click on the root RelativeLayout reports the row's
 * ActiveListBean and position to an ItemClickListener. The title, tip, description, red-dot image
 * and go button are exposed as public fields for callers to fill; no item data is drawn here.
 * setPosition, setItem and setListener store the value, set bits 1, 2 and 4 and request a rebind.
 * executeBindings acts only on bit 8, the full invalidation, by attaching clickHandler. The stored
 * values are read only inside _internalCallbackOnClick, when a click arrives.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.common.recycler.ItemClickListener;

public class ItemActiveListBinding2 extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps six child ids to slots 1 to 6; slot 0 is the tagged root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView btnGo;
    private final View.OnClickListener clickHandler;
    public final ImageView ivRedot;
    public final View llTitle;
    public final LinearLayout llTitleContainer;
    private final RelativeLayout rootLayout;
    public final TextView tvActiveTip;
    public final TextView tvActiveTitle;
    public final TextView tvDesc;
    private ActiveListBean item;
    private ItemClickListener listener;
    private Integer position;
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.ll_title, 1);
        viewIds.put(R.id.iv_redot, 2);
        viewIds.put(R.id.tv_active_title, 3);
        viewIds.put(R.id.tv_active_tip, 4);
        viewIds.put(R.id.tv_desc, 5);
        viewIds.put(R.id.btn_go, 6);
    }

    public ItemActiveListBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six from viewIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.btnGo = (TextView) bindings[6];
        this.llTitle = (View) bindings[0];
        this.llTitle.setTag(null);
        this.ivRedot = (ImageView) bindings[2];
        this.llTitleContainer = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvActiveTip = (TextView) bindings[4];
        this.tvActiveTitle = (TextView) bindings[3];
        this.tvDesc = (TextView) bindings[5];
        setRootTag(root);
        // Must be assigned before invalidateBindings(), because bit 8 makes executeBindings()
        // attach it.
        this.clickHandler = new OnClickListener(this, 1);
        invalidateBindings();
    }

    public void invalidateBindings() {
        synchronized (this) {
            // Assigning drops pending bits, but executeBindings() only tests bit 8, so nothing is
            // lost.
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
        // Ids 11, 14 and 16 go to the matching setter, which casts the value; any other id returns
        // false.
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                setItem((ActiveListBean) variable);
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
     * Bit 1 is never tested by executeBindings; the new position matters only to later clicks.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 2 draws nothing; the item reaches the listener on the next click.
     */
    public void setItem(ActiveListBean item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 4 draws nothing; a listener set after the handler is attached still receives clicks
     * because the callback reads this field.
     */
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = this.position;
        ActiveListBean item = this.item;
        ItemClickListener listener = this.listener;
        // Example: after the constructor the flags are 8, so the handler is attached; a later
        // setItem leaves 2, and 2 & 8 = 0 skips all view work.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }


    // click callback from the generated listener
    @Override
    public final void _internalCallbackOnClick(int mSourceId, View callbackArg_0) {
        // The current field values are used, so the report reflects the latest setters; position
        // is null if never set, and a null listener drops the click.
        Integer position = this.position;
        ActiveListBean item = this.item;
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    public static ItemActiveListBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for the active list item layout; any other tag throws with
        // the tag in the message.
        if ("layout/item_active_list_0".equals(view.getTag())) {
            return new ItemActiveListBinding2(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
