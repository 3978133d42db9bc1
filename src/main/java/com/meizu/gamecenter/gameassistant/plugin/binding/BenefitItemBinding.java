/*
 * Binds one benefit list row. Its views are fetched once by id, and a single click callback on the
 * root row forwards taps to the ArticleActionHandler together with the row's bean and index. The
 * setters for listener, bean and index each store the value, set their own dirty bit, notify the
 * property id and request a rebind. executeBindings attaches the click callback to the root only
 * when the full-invalidation bit is set, which happens after the constructor's invalidateAll.
 * Later setter calls change what a click reports but do not touch the views.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.BaseBean;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;

public class BenefitItemBinding
  extends ViewDataBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView amountText;
  public final TextView amountUnitText;
  private BaseBean mBean;
  /**
   * A library callback that calls _internalCallbackOnClick with source id 1. It is built once and
   * reused, so the root keeps a single listener object.
   */
  private final View.OnClickListener mClickListener;
  private Integer mIndex;
  private ArticleActionHandler mListener;
  /**
   * Bits: 1 listener, 2 bean, 4 index and 8 full invalidation, matching setListener, setBean,
   * setIndex and invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public final ImageView moreImage;
  public final ImageView rippleImage;
  public final TextView rightBtnText;
  private final RelativeLayout rootLayout;
  public final TextView tagText;
  public final TextView titleText;
  public final TextView descText;
  public final TextView timeText;
  
  static
  {
    sViewsWithIds.put(R.id.ripple, 1);
    sViewsWithIds.put(R.id.tv_amount, 2);
    sViewsWithIds.put(R.id.tv_amount_unit, 3);
    sViewsWithIds.put(R.id.right_btn, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tag, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
    sViewsWithIds.put(R.id.more_iv, 9);
  }
  
  public BenefitItemBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 10, sIncludes, sViewsWithIds);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.moreImage = ((ImageView)bindings[9]);
    this.rippleImage = ((ImageView)bindings[1]);
    this.tagText = ((TextView)bindings[6]);
    this.amountText = ((TextView)bindings[2]);
    this.amountUnitText = ((TextView)bindings[3]);
    this.rightBtnText = ((TextView)bindings[4]);
    this.titleText = ((TextView)bindings[5]);
    this.descText = ((TextView)bindings[7]);
    this.timeText = ((TextView)bindings[8]);
    setRootTag(view);
    this.mClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  /**
   * The source id i is not checked, since the row has one click source. The fields are read at
   * click time, so a tap reports the bean and index last set even if no rebind has run yet. With
   * no handler the tap does nothing, and a null bean or index is passed on as it is.
   */
  @Override
  public final void _internalCallbackOnClick(int i, View view)
  {
    ArticleActionHandler handler = this.mListener;
    Integer index = this.mIndex;
    BaseBean bean = this.mBean;
    if (handler != null) {
      handler.onItemClick(bean, index);
    }
  }
  
  public void setBean(BaseBean bean)
  {
    this.mBean = bean;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    // 11 is the same id that setVariable uses for the bean, so observers of this binding see the
    // change under that id.
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  public void setListener(ArticleActionHandler listener)
  {
    this.mListener = listener;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  
  public void setIndex(Integer index)
  {
    this.mIndex = index;
    synchronized (this)
    {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Ids 15, 11 and 17 select listener, bean and index. Any other id returns false with no side
    // effect, and a value of the wrong type throws ClassCastException at the cast.
    if (15 == variableId)
    {
      setListener((ArticleActionHandler)variable);
    }
    else if (11 == variableId)
    {
      setBean((BaseBean)variable);
    }
    else
    {
      if (17 != variableId) {
        return false;
      }
      setIndex((Integer)variable);
    }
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
    long dirtyFlags = 0L;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ArticleActionHandler listener = this.mListener;
    BaseBean bean = this.mBean;
    Integer index = this.mIndex;
    // the click callback is attached only on full invalidation
    if ((dirtyFlags & 8L) != 0L) {
      this.rootLayout.setOnClickListener(this.mClickListener);
    }
  }
  
  /**
   * Gives callers the root row, whose field is private.
   */
  public RelativeLayout getRootLayout()
  {
    return this.rootLayout;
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
      // The flags are replaced, not ORed. Bit 8 alone is enough because executeBindings reacts
      // only to that bit.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }
}
