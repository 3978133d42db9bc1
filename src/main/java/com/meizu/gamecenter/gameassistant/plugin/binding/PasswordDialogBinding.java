/*
 * Binds a password dialog: a title bar, a password field, a tip notice and a submit button inside
 * a content layout, plus an included notice-error layout whose binding is kept as a child. A click
 * listener set through setVariable id 8 or setClickListener is stored, flagged dirty and applied
 * to the submit button in executeBindings, which then runs the child's pending bindings. A change
 * reported by the child sets bit 1, and invalidateAll refreshes both this binding and the child.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TipNoticeTextView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class PasswordDialogBinding
  extends ViewDataBinding
{
  /**
   * Seven slots. The include is declared on the root (slot 0), and its binding lands in slot 3.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private View.OnClickListener mClickListener;
  /**
   * Bits: 1 means the child changed, 2 means the click listener changed and 4 means full
   * invalidation.
   */
  private long mDirtyFlags = -1L;
  public final Button submitButton;
  public final TextBinding noticeErrorLayout;
  public final EditText passwordEdit;
  private final LinearLayout rootLayout;
  public final TipNoticeTextView tipNotice;
  public final TitleBar titleBar;
  private final LinearLayout contentLayout;
  
  static
  {
    sIncludes.setIncludes(0, new String[]{"notice_error_layout"}, new int[]{3}, new int[]{R.layout.notice_error_layout});
    sViewsWithIds.put(R.id.title_bar, 4);
    sViewsWithIds.put(R.id.passwordEdit, 5);
    sViewsWithIds.put(R.id.tip_notice, 6);
  }
  
  public PasswordDialogBinding(DataBindingComponent component, View view)
  {
    super(component, view, 1);
    Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
    // The button and the content layout are found by their binding tags rather than by the id
    // table, which is why their tags are cleared after lookup.
    this.submitButton = ((Button)bindings[2]);
    this.submitButton.setTag(null);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.contentLayout = ((LinearLayout)bindings[1]);
    this.contentLayout.setTag(null);
    this.noticeErrorLayout = ((TextBinding)bindings[3]);
    setContainedBinding(this.noticeErrorLayout);
    this.passwordEdit = ((EditText)bindings[5]);
    this.tipNotice = ((TipNoticeTextView)bindings[6]);
    this.titleBar = ((TitleBar)bindings[4]);
    setRootTag(view);
    invalidateAll();
  }
  
  /**
   * Field id 0 stands for a change to the whole included binding. Any other id is ignored and
   * reported as unhandled.
   */
  private boolean onNoticeErrorChanged(TextBinding noticeError, int fieldId)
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
  
  public void setClickListener(View.OnClickListener listener)
  {
    this.mClickListener = listener;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    // 8 matches the id that setVariable accepts for the listener.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object value)
  {
    // Only id 8 is applied. A value that is not a View.OnClickListener throws ClassCastException
    // at the cast.
    if (8 == variableId)
    {
      setClickListener((View.OnClickListener)value);
      return true;
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int id, Object value, int flag)
  {
    switch (id)
    {
    case 0: 
      // Local field 0 is the included notice-error binding, and no other local field exists.
      return onNoticeErrorChanged((TextBinding)value, flag);
    }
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
    View.OnClickListener clickListener = this.mClickListener;
    // bit 2: click listener changed, bit 4: full invalidation
    if ((dirtyFlags & 6L) != 0L) {
      this.submitButton.setOnClickListener(clickListener);
    }
    // Runs after the listener is applied and with no flag check, so the included views update in
    // every pass.
    executeBindingsOn(this.noticeErrorLayout);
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
    // Pending work in the child counts even when this binding has no flags set.
    if (this.noticeErrorLayout.hasPendingBindings()) {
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
    // The child is invalidated as well, so a full refresh also reaches the included views.
    this.noticeErrorLayout.invalidateAll();
    requestRebind();
  }
}
