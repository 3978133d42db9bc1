/*
 * Holds direct references to the views of an account-detail layout whose root wraps a second
 * layout, and keeps an included empty-view binding in step with itself. The constructor resolves
 * every view once through mapBindings, then invalidateAll marks the whole binding dirty and asks
 * for a rebind. A change reported by the child sets bit 1 through onFieldChange. executeBindings
 * clears the flags and forwards to the child, and hasPendingBindings reports work if either side
 * has any. No view property here is set from a variable.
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

public class AccountDetailBinding2
  extends ViewDataBinding
{
  /**
   * Ten binding slots in all. The include is declared on slot 1 (rootLayout) and its binding lands
   * in slot 2, which leaves slots 3 to 9 for views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
  private static final SparseIntArray sViewsWithIds;
  public final FrameLayout contentPanel;
  public final RelativeLayout contentView;
  public final FrameLayout overlayContainer;
  public final TextView errorView;
  public final LinearLayout emptyView;
  public final TextView giftLoadingView;
  public final EmptyViewBinding emptyViewBinding;
  public final RecyclerView recyclerView;
  public final RelativeLayout containerLayout;
  private View.OnClickListener mClickListener;
  /**
   * Bit 1 means the included empty-view binding changed and bit 4 means full invalidation. The
   * starting value with all bits set is replaced by 4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;
  
  static
  {
    sIncludes.setIncludes(1, new String[]{"account_detail_empty_view"}, new int[]{2}, new int[]{R.layout.account_detail_empty_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.gift_loading_view, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
    sViewsWithIds.put(R.id.contentPanel, 6);
    sViewsWithIds.put(R.id.content_view, 7);
    sViewsWithIds.put(R.id.overlay_container, 8);
    sViewsWithIds.put(R.id.error_view, 9);
  }
  
  public AccountDetailBinding2(DataBindingComponent component, View view)
  {
    // The 1 is the number of observed local fields. Field 0 is the included binding, which
    // onFieldChange routes to onEmptyViewChanged.
    super(component, view, 1);
    Object[] bindings = mapBindings(component, view, 10, sIncludes, sViewsWithIds);
    this.rootLayout = ((RelativeLayout)bindings[1]);
    // Clearing the tag removes the data-binding marker mapBindings used to find this view, which
    // frees the view's tag for other use.
    this.rootLayout.setTag(null);
    this.contentPanel = ((FrameLayout)bindings[6]);
    this.contentView = ((RelativeLayout)bindings[7]);
    this.overlayContainer = ((FrameLayout)bindings[8]);
    this.errorView = ((TextView)bindings[9]);
    this.emptyView = ((LinearLayout)bindings[5]);
    this.giftLoadingView = ((TextView)bindings[4]);
    this.emptyViewBinding = ((EmptyViewBinding)bindings[2]);
    // Links the included binding to this one as its parent.
    setContainedBinding(this.emptyViewBinding);
    this.recyclerView = ((RecyclerView)bindings[3]);
    this.containerLayout = ((RelativeLayout)bindings[0]);
    this.containerLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  /**
   * Field id 0 is the library's id for a change to the whole observed object. Only that id marks
   * this binding dirty; any other field id is ignored and reported as unhandled.
   */
  private boolean onEmptyViewChanged(EmptyViewBinding emptyViewBinding, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  public void setOnClickListener(View.OnClickListener onClickListener)
  {
    this.mClickListener = onClickListener;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Variable id 8 is the only one accepted, and any other id returns false so the caller knows
    // it was not applied. A value of the wrong type fails the cast with a ClassCastException.
    if (8 == variableId)
    {
      setOnClickListener((View.OnClickListener)variable);
      return true;
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onEmptyViewChanged((EmptyViewBinding)object, fieldId);
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0L;
    synchronized (this)
    {
      // Flags are read and cleared under the lock, so a change flagged from another thread during
      // this pass is kept for the next pass rather than lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The child is asked to run its own pending bindings with no flag check, so its views update
    // in the same pass as this binding.
    executeBindingsOn(this.emptyViewBinding);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding counts even when this binding has no flags set.
    if (this.emptyViewBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 4L;
    }
    // The child is invalidated too, so a full refresh also covers the included views.
    this.emptyViewBinding.invalidateAll();
    requestRebind();
  }
}
