/*
 * Wraps a layout whose only view is a TextView root, kept private, with no variables, ids or
 * includes. The constructor maps that one slot, clears the view's binding tag and marks itself
 * dirty. executeBindings only clears that flag, so the text is never set by this binding.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TipTextBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id table is needed, because the only view is the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  private final TextView tipText;
  
  public TipTextBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
    this.tipText = ((TextView)bindings[0]);
    this.tipText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Any variable id is reported as handled, though none is stored.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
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
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Only bit 1 is used, and it stays set until executeBindings runs.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
