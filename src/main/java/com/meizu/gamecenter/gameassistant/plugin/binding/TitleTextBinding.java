/*
 * Data-binding class for a layout whose root is one text view and which binds no variables. The
 * constructor maps that view and marks the binding dirty, and each executeBindings pass just
 * consumes the dirty bit without touching the text.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TitleTextBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  private final TextView tvText;

  public TitleTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.tvText = (TextView) bindings[0];
    this.tvText.setTag(null);
    setRootTag(root);
    markDirty();
  }
  private long dirtyFlags = -1;
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, although nothing is stored, since the layout has no
    // variables to receive it.
    boolean variableSet = true;
    return variableSet;
  }

  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step is the whole pass; afterwards
      // hasPendingBindings returns false.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
