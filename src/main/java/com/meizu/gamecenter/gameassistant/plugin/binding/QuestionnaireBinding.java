/*
 * Binds a two-question form: it finds the title bar, question labels, HintSpinner pickers, answer
 * fields and OK button by id, and embeds a LoadingViewBinding for an included loading layout. This
 * binding has no variables of its own. Its only refresh work is forwarding to the included
 * binding, so executeBindings, hasPendingBindings and invalidateAll each act on both this object's
 * flags and the included one. Bit 0x1 records a change reported from the included binding and 0x2
 * a full refresh.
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
import com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner.HintSpinner;

public class QuestionnaireBinding extends ViewDataBinding {
  /**
   * Eleven view slots; the include below attaches the loading layout under the view at index 0 and
   * places its binding at index 2.
   */
  private static final IncludedLayouts includes = new IncludedLayouts(11);
  static {
    includes.setIncludes(0, new String[] {"loading_progress_container"}, new int[] {2}, new int[] {R.layout.loading_progress_container});
  }
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Views found by id use indexes 3 to 10; index 1 is questionContainer, found with the root
    // rather than by id.
    viewIdMap.put(R.id.title_bar, 3);
    viewIdMap.put(R.id.questionOneText, 4);
    viewIdMap.put(R.id.questionOneSpinner, 5);
    viewIdMap.put(R.id.answerOne, 6);
    viewIdMap.put(R.id.questionTwoText, 7);
    viewIdMap.put(R.id.questionTwoSpinner, 8);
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
  public final HintSpinner questionOneSpinner;
  public final TextView questionOneText;
  public final HintSpinner questionTwoSpinner;
  public final TextView questionTwoText;
  public final TitleBar titleBar;

  private long mDirtyFlags = -1L;

  public QuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
    // One observable slot is reserved, which onFieldChange uses for the included loading binding.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdMap);
    this.answerOne = (AutoFitEditText) bindings[6];
    this.answerTwo = (AutoFitEditText) bindings[9];
    this.btnOk = (Button) bindings[10];
    this.loadingContainer = (LoadingViewBinding) bindings[2];
    // Links the included binding to this one so the two are refreshed together.
    setContainedBinding(loadingContainer);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.questionContainer = (LinearLayout) bindings[1];
    this.questionContainer.setTag(null);
    this.questionOneSpinner = (HintSpinner) bindings[5];
    this.questionOneText = (TextView) bindings[4];
    this.questionTwoSpinner = (HintSpinner) bindings[8];
    this.questionTwoText = (TextView) bindings[7];
    this.titleBar = (TitleBar) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing.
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
   * Only fieldId 0 is recognised and sets 0x1; any other id returns false, so no rebind is
   * requested.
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
    // The flags are cleared but not read, because no local view is updated.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs any pending bindings of the included loading layout as part of this pass.
    executeBindingsOn(loadingContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also checks the included binding, so pending work there keeps this binding reported as
    // pending.
    if (loadingContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so a full refresh reaches it as well.
    loadingContainer.invalidateAll();
    requestRebind();
  }
}
