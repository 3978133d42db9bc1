/*
 * Holds references to the views of a clock-in screen, found once when the binding is built, and
 * binds no data to them. There are no variables and no observed objects. As a result, mDirtyFlags
 * only records that a refresh was requested, and executeBindings does nothing beyond clearing it.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.EmptyView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.LoadingView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class ClockInBinding extends ViewDataBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Every view except the root is found by id, at indexes 1 to 10; the root sits at index 0.
    viewIdMap.put(R.id.title_bar, 1);
    viewIdMap.put(R.id.rv_clockin, 2);
    viewIdMap.put(R.id.btn_clockin, 3);
    viewIdMap.put(R.id.tv_tips, 4);
    viewIdMap.put(R.id.paragraph_view, 5);
    viewIdMap.put(R.id.loading_layer, 6);
    viewIdMap.put(R.id.lv_waiting, 7);
    viewIdMap.put(R.id.iv_no_net, 8);
    viewIdMap.put(R.id.tv_no_net, 9);
    viewIdMap.put(R.id.empty_view, 10);
  }

  // views
  public final TextView btnClockin;
  public final EmptyView emptyView;
  public final ImageView ivNoNet;
  public final RelativeLayout loadingLayer;
  public final LoadingView lvWaiting;
  /**
   * Private, so callers reach the root view through getRoot().
   */
  private final RelativeLayout rootView;
  public final MultiParagraphView paragraphView;
  public final RecyclerView rvClockin;
  public final TitleBar titleBar;
  public final TextView tvNoNet;
  public final TextView tvTips;

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ClockInBinding(DataBindingComponent bindingComponent, View root) {
    // No observable slots are reserved, since nothing here is watched for changes.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdMap);
    this.btnClockin = (TextView) bindings[3];
    this.emptyView = (EmptyView) bindings[10];
    this.ivNoNet = (ImageView) bindings[8];
    this.loadingLayer = (RelativeLayout) bindings[6];
    this.lvWaiting = (LoadingView) bindings[7];
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.paragraphView = (MultiParagraphView) bindings[5];
    this.rvClockin = (RecyclerView) bindings[2];
    this.titleBar = (TitleBar) bindings[1];
    this.tvNoNet = (TextView) bindings[9];
    this.tvTips = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing, so setting a variable on this binding is
    // silently ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with no registered slots, no field change can need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flags and writes no view, so afterwards hasPendingBindings returns
    // false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the single bit 1 and schedules a pass that simply clears it again.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
