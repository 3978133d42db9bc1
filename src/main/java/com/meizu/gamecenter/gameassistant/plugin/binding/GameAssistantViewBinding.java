/*
 * Binds a screen whose root RelativeLayout holds a header layout with an included info-header
 * binding, plus a RecyclerView, a loading TextView, an empty-state LinearLayout and a FrameLayout
 * content panel. The constructor resolves all seven views with mapBindings, using the include
 * table and id map built in the static block, then invalidates everything. executeBindings does no
 * view work of its own: it clears the flags and runs the included header's pending bindings.
 * hasPendingBindings also reports the header's pending state. A header change reported as local
 * field 0 with field id 0 sets bit 1 through onFieldChange.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class GameAssistantViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(
            7);
    private static final SparseIntArray viewIds;
    public final FrameLayout contentPanel;
    public final LinearLayout emptyView;
    public final TextView giftLoadingView;
    public final RelativeLayout headerLayout;
    // pending rebind bits; -1 marks everything dirty
    private long dirtyFlags = -1;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final InfoHeaderBinding widgetInfoHeader;

    static {
        // Slot 1, the header layout, contains one include named widget_info_header whose binding
        // goes into slot 2; the constructor casts that slot to InfoHeaderBinding.
        includes.setIncludes(1, new String[]{"widget_info_header"}, new int[]{2}, new int[]{R.layout.widget_info_header});
        // Children found by id fill slots 3 to 6; slots 0 and 1 are found by their layout tags,
        // which the constructor then clears.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recyclerView, 3);
        viewIds.put(R.id.gift_loading_view, 4);
        viewIds.put(R.id.empty_view, 5);
        viewIds.put(R.id.contentPanel, 6);
    }

    public GameAssistantViewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, which onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.contentPanel = (FrameLayout) bindings[6];
        this.emptyView = (LinearLayout) bindings[5];
        this.giftLoadingView = (TextView) bindings[4];
        this.widgetInfoHeader = (InfoHeaderBinding) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateBindings();
    }

    public void invalidateBindings() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing drops a pending bit 1; executeBindings does not branch
            // on any bit.
            this.dirtyFlags = 4;
        }
        // The included header is invalidated too, so its views are redrawn on the same pass.
        this.widgetInfoHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.widgetInfoHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((InfoHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts as a change; any other id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeHeader(InfoHeaderBinding header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change arriving during the pass
            // sets a fresh bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        this.widgetInfoHeader.executePendingBindings();
    }

    public static GameAssistantViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check accepts only a view inflated from the matching layout; anything else
        // throws with the tag it found.
        if ("layout/game_assistant_view_0".equals(view.getTag())) {
            return new GameAssistantViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
