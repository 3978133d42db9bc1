/*
 * Binds a two-question form whose questions are plain TextViews. The constructor finds the title
 * bar, question labels and texts, answer fields and OK button by id, and embeds a
 * LoadingViewBinding for an included loading layout. No variables exist here, so the only refresh
 * work is forwarded: executeBindings runs the included binding, hasPendingBindings asks it as well
 * as mDirtyFlags, and invalidateAll resets both. Bit 0x1 marks a change reported from the included
 * binding and 0x2 a full refresh.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.AutoFitEditText;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class QuestionnaireTextBinding extends ViewDataBinding {
  /**
   * Eleven slots; the loading layout is included under the view at index 0 and its binding lands
   * at index 2.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(11);
  static {
    includes.setIncludes(0, new String[] {"loading_progress_container"}, new int[] {2}, new int[] {R.layout.loading_progress_container});
  }
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Views found by id take indexes 3 to 10, leaving index 1 for questionContainer.
    viewIdMap.put(R.id.title_bar, 3);
    viewIdMap.put(R.id.questionOneText, 4);
    viewIdMap.put(R.id.questionOne, 5);
    viewIdMap.put(R.id.answerOne, 6);
    viewIdMap.put(R.id.questionTwoText, 7);
    viewIdMap.put(R.id.questionTwo, 8);
    viewIdMap.put(R.id.answerTwo, 9);
    viewIdMap.put(R.id.btn_ok, 10);
  }
  // views
  public final AutoFitEditText answerOne;
  public final AutoFitEditText answerTwo;
  public final Button btnOk;
  public final LoadingViewBinding loadingContainer;
  private final RelativeLayout rootView;
  private final LinearLayout questionContainer;
  public final TextView questionOne;
  public final TextView questionOneText;
  public final TextView questionTwo;
  public final TextView questionTwoText;
  public final TitleBar titleBar;

  private long mDirtyFlags = -1L;

  public QuestionnaireTextBinding(DataBindingComponent bindingComponent, View root) {
    // The single observable slot serves the included loading binding.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdMap);
    this.answerOne = (AutoFitEditText) bindings[6];
    this.answerTwo = (AutoFitEditText) bindings[9];
    this.btnOk = (Button) bindings[10];
    this.loadingContainer = (LoadingViewBinding) bindings[2];
    // Ties the included binding to this one so a rebind here also covers it.
    setContainedBinding(loadingContainer);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.questionContainer = (LinearLayout) bindings[1];
    this.questionContainer.setTag(null);
    this.questionOne = (TextView) bindings[5];
    this.questionOneText = (TextView) bindings[4];
    this.questionTwo = (TextView) bindings[8];
    this.questionTwoText = (TextView) bindings[7];
    this.titleBar = (TitleBar) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id is accepted and nothing is kept.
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
   * fieldId 0 sets bit 0x1 and returns true; other ids return false and trigger nothing.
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
    // Clearing the flags is all the local work, since no view here takes a bound value.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Delegates the actual work to the included binding.
    executeBindingsOn(loadingContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the included binding also counts as pending here.
    if (loadingContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Resets the included binding as well, so the full refresh spans both.
    loadingContainer.invalidateAll();
    requestRebind();
  }
}
