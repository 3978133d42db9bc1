/*
 * Gives callers typed access to the views of a clock-in coupon layout: a ShineView, a toast area
 * with a title, a description block with tip and get-description texts, and a coupon background
 * with desc and yuan texts. The constructor resolves them once through mapBindings using the id
 * table, then marks the binding dirty. Nothing is bound from variables, so executeBindings only
 * clears the flags and callers set the view contents themselves.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.anim.ShineView;

public class ClockInCouponBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Nine ids map to slots 1 to 9. Slot 0 is the root, which gives the count of 10 passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final ImageView bgCoupon;
  public final RelativeLayout clockinToastLayout;
  public final LinearLayout descLayout;
  public final TextView descText;
  public final TextView getDescText;
  public final TextView getTipsText;
  private long mDirtyFlags = -1L;
  /**
   * A custom view type from the plugin's animation widgets. The constructor's cast fails if the
   * layout puts a different view at that id.
   */
  public final ShineView poImage;
  public final RelativeLayout rootLayout;
  public final TextView titleText;
  public final TextView yuanText;
  
  static
  {
    sViewsWithIds.put(R.id.po_image1, 1);
    sViewsWithIds.put(R.id.ll_clockin_toast, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_desc, 4);
    sViewsWithIds.put(R.id.tv_get_tips, 5);
    sViewsWithIds.put(R.id.tv_get_desc, 6);
    sViewsWithIds.put(R.id.bg_coupon, 7);
    sViewsWithIds.put(R.id.tv_desc, 8);
    sViewsWithIds.put(R.id.tv_yuan, 9);
  }
  
  public ClockInCouponBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 10, sIncludes, sViewsWithIds);
    this.bgCoupon = ((ImageView)bindings[7]);
    this.clockinToastLayout = ((RelativeLayout)bindings[2]);
    this.descLayout = ((LinearLayout)bindings[4]);
    this.poImage = ((ShineView)bindings[1]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Clearing the root's tag removes the marker mapBindings used to find it, which frees the tag
    // for other use.
    this.rootLayout.setTag(null);
    this.descText = ((TextView)bindings[8]);
    this.getDescText = ((TextView)bindings[6]);
    this.getTipsText = ((TextView)bindings[5]);
    this.titleText = ((TextView)bindings[3]);
    this.yuanText = ((TextView)bindings[9]);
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
      // Only clears the flags, because no view depends on a variable.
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
      // Only bit 1 is used. hasPendingBindings reports true from here until the next
      // executeBindings.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
