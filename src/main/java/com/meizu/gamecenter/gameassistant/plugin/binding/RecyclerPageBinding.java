/*
 * Binds a page made of a title bar, a RecyclerView and an EmptyView, plus a LoadingViewBinding for
 * an included loading layout. The page has no data of its own to bind. executeBindings only clears
 * mDirtyFlags and runs the included binding, hasPendingBindings reports pending work in either
 * one, and invalidateAll refreshes both. Bit 0x1 marks a change reported from the included binding
 * and 0x2 a full refresh.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.EmptyView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class RecyclerPageBinding extends ViewDataBinding {
  /**
   * Five slots: the include under the root at index 0 puts the loading binding at index 1, and the
   * views found by id take indexes 2 to 4.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(5);
  static {
    includes.setIncludes(0, new String[] {"loading_progress_container"}, new int[] {1}, new int[] {R.layout.loading_progress_container});
  }
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.title_bar, 2);
    viewIdMap.put(R.id.recyclerView, 3);
    viewIdMap.put(R.id.empty_view, 4);
  }
  // views
  public final EmptyView emptyView;
  public final LoadingViewBinding loadingContainer;
  private final RelativeLayout rootView;
  public final RecyclerView recyclerView;
  public final TitleBar titleBar;

  private long mDirtyFlags = -1L;

  public RecyclerPageBinding(DataBindingComponent bindingComponent, View root) {
    // One observable slot is reserved for the included binding.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
    this.emptyView = (EmptyView) bindings[4];
    this.loadingContainer = (LoadingViewBinding) bindings[1];
    // Links the included binding so it is refreshed along with this page.
    setContainedBinding(loadingContainer);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.recyclerView = (RecyclerView) bindings[3];
    this.titleBar = (TitleBar) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LoadingViewBinding) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 sets bit 0x1; other ids return false and request no rebind.
   */
  private boolean onLoadingChanged(LoadingViewBinding LoadingView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock; nothing local is updated from them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(loadingContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also makes this page report pending bindings.
    if (loadingContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so one call refreshes the whole page.
    loadingContainer.invalidateAll();
    requestRebind();
  }
}
