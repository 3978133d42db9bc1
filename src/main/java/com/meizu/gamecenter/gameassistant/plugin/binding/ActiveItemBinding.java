/*
 * Data-binding class for an activity list row whose only bound behavior is a click handler on the
 * root layout. Each of the three variables (click listener, item, position) sets its own dirty bit
 * and requests a rebind. However, executeBindings acts only on the full-rebind bit, attaching the
 * shared click callback. On a click, _internalCallbackOnClick reads the current listener, item and
 * position and forwards the item and position to the listener.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ActiveListBean;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;

public class ActiveItemBinding extends ViewDataBinding implements OnClickListener.Listener  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.ll_title, 2);
    sViewsWithIds.put(R.id.iv_redot, 3);
    sViewsWithIds.put(R.id.tv_active_title, 4);
    sViewsWithIds.put(R.id.tv_active_tip, 5);
    sViewsWithIds.put(R.id.tv_desc, 6);
    sViewsWithIds.put(R.id.btn_go, 7);
  }
  public final TextView btnGo;
  public final View divider;
  public final ImageView ivRedDot;
  public final LinearLayout llTitle;
  public final TextView tvActiveTip;
  public final TextView tvActiveTitle;
  public final TextView tvDesc;
  private final RelativeLayout rootLayout;
  // variables
  private ArticleActionHandler mClickListener;
  private ActiveListBean mActiveItem;
  private Integer mPosition;

  // listeners
  private final View.OnClickListener mCallback3;

  public ActiveItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnGo = (TextView) bindings[7];
    this.divider = (View) bindings[1];
    this.ivRedDot = (ImageView) bindings[3];
    this.llTitle = (LinearLayout) bindings[2];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvActiveTip = (TextView) bindings[5];
    this.tvActiveTitle = (TextView) bindings[4];
    this.tvDesc = (TextView) bindings[6];
    setRootTag(root);
    // listeners
    mCallback3 = new OnClickListener(this, 1);
    // Sets bit 0x8, the only bit executeBindings reacts to, so the click callback is attached on
    // the first binding pass.
    markDirty();
  }
  private long dirtyFlags = -1;

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
    // Fields are read at click time, not bind time, so an item or position set after the last
    // rebind is what the listener receives; with no listener the click is ignored.
    ArticleActionHandler clickListener = mClickListener;
    Integer position = mPosition;
    ActiveListBean activeItem = mActiveItem;
    if (clickListener != null) {
      clickListener.onItemClick(activeItem, position);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (15 == variableId) {
      setClickListener((ArticleActionHandler) variable);
    }
    else if (11 == variableId) {
      setActiveItem((ActiveListBean) variable);
    }
    else if (17 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ArticleActionHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        // Bits: 0x1 listener, 0x2 item, 0x4 position, 0x8 full rebind; only 0x8 changes a view in
        // executeBindings.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  public void setActiveItem(ActiveListBean ActiveItem) {
    this.mActiveItem = ActiveItem;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setPosition(Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void markDirty() {
    synchronized(this) {
        // Overwrites rather than ORs, since the full-rebind bit covers every narrower change.
        dirtyFlags = 0x8L;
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
      // Snapshot-and-clear under the lock keeps bits set by concurrent setters for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArticleActionHandler clickListener = mClickListener;
    ActiveListBean activeItem = mActiveItem;
    Integer position = mPosition;
    // Example: setPosition(3) alone leaves flags at 0x4, which fails this test, so nothing is
    // reattached. The click path still sees 3 because it reads mPosition directly.
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(mCallback3);
    }
  }
}
