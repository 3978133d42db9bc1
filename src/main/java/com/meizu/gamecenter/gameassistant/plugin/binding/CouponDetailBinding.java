/*
 * Exposes the views of a coupon detail layout, namely an info area with a gift image, title, time
 * and description texts, and a close image, so callers can fill them directly. The constructor
 * looks each one up once by id and marks the binding dirty. executeBindings only clears that flag,
 * since there are no variables.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class CouponDetailBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Six ids map to slots 1 to 6, and the root takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds;
  public final ImageView closeImage;
  private long mDirtyFlags = -1L;
  public final ImageView giftImage;
  public final RelativeLayout rlCouponDetail;
  public final RelativeLayout rlCouponInfo;
  public final TextView descText;
  public final TextView timeText;
  public final TextView titleText;
  
  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_coupon_detail, 1);
    sViewsWithIds.put(R.id.iv_gift, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.tv_desc, 5);
    sViewsWithIds.put(R.id.close_img, 6);
  }
  
  public CouponDetailBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
    this.closeImage = ((ImageView)bindings[6]);
    // The root slot is exposed as rlCouponDetail, while the id rl_coupon_detail maps to slot 1 and
    // is exposed as rlCouponInfo, so the field names do not follow the ids.
    this.rlCouponDetail = ((RelativeLayout)bindings[0]);
    this.rlCouponDetail.setTag(null);
    this.giftImage = ((ImageView)bindings[2]);
    this.rlCouponInfo = ((RelativeLayout)bindings[1]);
    this.descText = ((TextView)bindings[5]);
    this.timeText = ((TextView)bindings[4]);
    this.titleText = ((TextView)bindings[3]);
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
      // Only bit 1 is used, and it stays set until executeBindings runs.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
