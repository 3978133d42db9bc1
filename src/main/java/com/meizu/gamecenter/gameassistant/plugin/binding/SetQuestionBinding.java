/*
 * Binds a two-question form: a title bar, two question labels each with a spinner and an answer
 * field, an OK button and an included loading progress layout. No variables are bound; the one
 * dynamic part is the included layout's binding, which this class observes and drives.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to that child binding,
 * so it is needed from the end of the constructor on, and callers read the inputs through the
 * public fields.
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

public class SetQuestionBinding extends ViewDataBinding {
    /**
     * Sized 11 to match the slot count; only slot 0 carries an include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;

    public final AutoFitEditText answerOne;
    public final AutoFitEditText answerTwo;
    public final Button btnOk;
    public final LoadingProgressContainerBinding loadingProgress;
    private final RelativeLayout mainLayout;
    public final HintSpinner questionOneSpinner;
    public final TextView questionOneText;
    public final HintSpinner questionTwoSpinner;
    public final TextView questionTwoText;
    private final LinearLayout rootLayout;
    public final TitleBar titleBar;

    private long dirtyFlags;

    static {
        // Registers loading_progress_container as included under slot 0, with its binding stored
        // in slot 2, which the constructor then casts to loadingProgress.
        sIncludes.setIncludes(0, new String[]{"loading_progress_container"}, new int[]{2}, new int[]{R.layout.loading_progress_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.questionOneText, 4);
        sViewsWithIds.put(R.id.questionOneSpinner, 5);
        sViewsWithIds.put(R.id.answerOne, 6);
        sViewsWithIds.put(R.id.questionTwoText, 7);
        sViewsWithIds.put(R.id.questionTwoSpinner, 8);
        sViewsWithIds.put(R.id.answerTwo, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
    }
    public SetQuestionBinding(DataBindingComponent bindingComponent, View view) {
        // 1 is the number of observed local fields; field 0 is the included binding, handled in
        // onFieldChange.
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1;

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        answerOne = (AutoFitEditText) bindings[6];
        answerTwo = (AutoFitEditText) bindings[9];
        btnOk = (Button) bindings[10];
        // Slot 2 holds the included layout's binding object, not a view.
        loadingProgress = (LoadingProgressContainerBinding) bindings[2];
        mainLayout = (RelativeLayout) bindings[0];
        // Slots 0 and 1 have no resource id entry and are the only views whose tags are cleared.
        mainLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        questionOneSpinner = (HintSpinner) bindings[5];
        questionOneText = (TextView) bindings[4];
        questionTwoSpinner = (HintSpinner) bindings[8];
        questionTwoText = (TextView) bindings[7];
        titleBar = (TitleBar) bindings[3];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        } 
        // Passed on so the included layout is fully rebound in the same pass as this one.
        loadingProgress.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true; 
        } 
        // The form counts as pending while the child binding still has work, even when this
        // class's own flags are zero.
        if (this.loadingProgress.hasPendingBindings())
            return true; 
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
            return onChangeLoadingProgress((LoadingProgressContainerBinding)object, fieldId);
        } 
        return false;
    }
    private boolean onChangeLoadingProgress(LoadingProgressContainerBinding object, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true; any other field change returns false and
        // marks nothing dirty.
        switch (fieldId) {
            default:
            return false;
            case 0:
            break;
        } 
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        } 
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are only cleared; no view in this layout depends on them.
            long l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        } 
        // Runs the child's pending work within this pass so the loading views update together with
        // the form.
        this.loadingProgress.executePendingBindings();
    }
    public static SetQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view not tagged as this layout's root before the constructor casts its
        // slots.
        if (!"layout/view_set_question_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
        return new SetQuestionBinding(bindingComponent, view);
    }
}
