/*
 * Binds a two-question check form in which each question is shown in a text view above an answer
 * field, with a title bar, an OK button and an included loading progress layout. Nothing of its
 * own is bound; the class only forwards invalidation, pending checks and execution to the included
 * layout's binding and marks itself dirty when that binding reports field 0 changed. Callers read
 * the answers and fill the question texts through the public fields.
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

public class ValidateQuestionBinding extends ViewDataBinding {
    /**
     * One entry per slot (11); the include is attached at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;

    public final AutoFitEditText answerOne;
    public final AutoFitEditText answerTwo;
    public final Button btnOk;
    public final LoadingProgressContainerBinding loadingProgress;
    private final RelativeLayout mainLayout;
    public final TextView questionOne;
    public final TextView questionOneText;
    public final TextView questionTwo;
    public final TextView questionTwoText;
    private final LinearLayout rootLayout;
    public final TitleBar titleBar;

    private long dirtyFlags;

    static {
        // The included layout's binding lands in slot 2, which becomes loadingProgress in the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"loading_progress_container"}, new int[]{2}, new int[]{R.layout.loading_progress_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.questionOneText, 4);
        sViewsWithIds.put(R.id.questionOne, 5);
        sViewsWithIds.put(R.id.answerOne, 6);
        sViewsWithIds.put(R.id.questionTwoText, 7);
        sViewsWithIds.put(R.id.questionTwo, 8);
        sViewsWithIds.put(R.id.answerTwo, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
    }
    public ValidateQuestionBinding(DataBindingComponent mbd, View view) {
        // Registers one observed local field, the included binding, as routed in onFieldChange.
        super(mbd, view, 1);
        this.dirtyFlags = -1;

        Object[] bindings = ViewDataBinding.mapBindings(mbd, view, 11, sIncludes, sViewsWithIds);
        answerOne = (AutoFitEditText) bindings[6];
        answerTwo = (AutoFitEditText) bindings[9];;
        btnOk = (Button) bindings[10];
        // The cast expects a binding object, not a view, in slot 2.
        loadingProgress = (LoadingProgressContainerBinding) bindings[2];
        mainLayout = (RelativeLayout) bindings[0];
        mainLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[1];
        // Only the two layout containers in slots 0 and 1 lack an id entry and have their tags
        // cleared.
        rootLayout.setTag(null);
        questionOne = (TextView) bindings[5];
        questionOneText = (TextView) bindings[4];
        questionTwo = (TextView) bindings[8];
        questionTwoText = (TextView) bindings[7];
        titleBar = (TitleBar) bindings[3];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        } 
        // Invalidating the child as well means the first pass also rebinds the loading layout
        // fully.
        this.loadingProgress.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true; 
        } 
        // Pending work in the included binding keeps this form pending too.
        if (this.loadingProgress.hasPendingBindings())
            return true; 
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here; every id returns false with no effect.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Anything other than local field 0 is not observed and returns false.
        switch (localFieldId) {
            case 0:
            return onChangeLoadingProgress((LoadingProgressContainerBinding)object, fieldId);
        } 
        return false;
    }
    private boolean onChangeLoadingProgress(LoadingProgressContainerBinding object, int fieldId) {
        // fieldId 0 sets bit 1 and returns true; every other fieldId returns false without
        // touching dirtyFlags.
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
            long l = this.dirtyFlags;
            // Resetting to zero is all this class does with its own flags during a pass.
            this.dirtyFlags = 0L;
        } 
        // The child's bindings execute inside this pass so both layouts are current once it
        // returns.
        this.loadingProgress.executePendingBindings();
    }
    public static ValidateQuestionBinding bind(View view, DataBindingComponent mbd) {
        // A tag other than this layout's root tag, or no tag, throws before the binding is built.
        if (!"layout/view_validate_question_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
        return new ValidateQuestionBinding(mbd, view);
    }
}
