/*
 * Exposes the views of a banner dialog layout (a content area, a banner image, title and
 * description texts, a get button and a close image) as fields, so callers can fill them directly.
 * The constructor finds them once by id through mapBindings and then marks the binding fully
 * dirty. There are no variables or observed fields, so executeBindings only clears the dirty flags
 * and updates no view.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class BannerDialogBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, reached
   * without an id, so the array holds 7 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final Button getButton;
  public final ImageView bannerImage;
  public final ImageView closeImage;
  public final RelativeLayout contentLayout;
  public final TextView descText;
  private long mDirtyFlags = -1L;
  /**
   * The root is only reachable inside this class; callers get the inner views.
   */
  private final RelativeLayout rootLayout;
  public final TextView titleText;
  
  static
  {
    sViewsWithIds.put(R.id.sub_fm_content, 1);
    sViewsWithIds.put(R.id.iv_banner, 2);
    sViewsWithIds.put(R.id.btn_get, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_desc, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
  }
  
  public BannerDialogBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
    this.getButton = ((Button)bindings[3]);
    this.bannerImage = ((ImageView)bindings[2]);
    this.closeImage = ((ImageView)bindings[6]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.contentLayout = ((RelativeLayout)bindings[1]);
    this.descText = ((TextView)bindings[5]);
    this.titleText = ((TextView)bindings[4]);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Every variable id is reported as handled, although nothing is stored or bound.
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
      // Clearing the flags is the whole pass, because no view depends on a variable.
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
      // Bit 1 is the only flag. It stays set, and hasPendingBindings stays true, until
      // executeBindings runs.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
