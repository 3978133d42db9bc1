/*
 * Lets the user choose two different security questions from a server list, answer both, and save
 * them. initView sets up the title bar and OK button. It starts the asynchronous question fetch,
 * whose QuestionsLoadCallback fills both adapters. It then attaches the adapters and disables OK
 * until both answers have text. Text, spinner and touch listeners are added in onAttachedToWindow.
 * The helper classes read and write this view's package-visible fields. On OK, each spinner's
 * selected position indexes the question list, and both answers go to
 * SecurityQuestionPresenter.saveAnswers.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.SetQuestionBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner.BaseSpinner;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner.HidingArrayAdapter;
import com.meizu.gamecenter.gameassistant.plugin.logic.SecurityQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

public class SetSecurityQuestionView extends KeyboardAwareView<SetQuestionBinding> {
    /**
     * Set by QuestionsLoadCallback. Spinner positions index this list directly, because
     * buildQuestionNames keeps list order.
     */
    List<SecurityQuestionBean> questions;
    /**
     * The adapters are created once in initView and later refreshed through replaceItems by
     * QuestionsLoadCallback.
     */
    HidingArrayAdapter firstQuestionAdapter;
    HidingArrayAdapter secondQuestionAdapter;
    /**
     * Defaults to false; SetQuestionSubmitCallback reads it to choose between modify and set
     * messages.
     */
    boolean modifying;
    private SecurityQuestionPresenter questionLogic;
    /**
     * These field initialisers run before the constructor body calls initView, so the listeners
     * exist before onAttachedToWindow registers them.
     */
    private TextWatcher textWatcher = new QuestionTextWatcher(this);
    private BaseSpinner.OnSpinnerSelectedListener spinnerListener = new QuestionSpinnerListener(this);
    private View.OnTouchListener touchListener = new QuestionTouchListener(this);
    /**
     * Time of the last accepted spinner press; QuestionTouchListener reads and updates it for its
     * 500 ms check.
     */
    long lastClickTime;

    public SetSecurityQuestionView(Context context, String title) {
        super(context, title);
        initView(context);
    }

    public void initView(Context context) {
        ((SetQuestionBinding) binding).titleBar.setBackText(
                context.getResources().getString(R.string.set_security_question_title));
        ((SetQuestionBinding) binding).titleBar.setBackClickListener(new SetQuestionBackListener(this));
        // The presenter receives this view, the title and the binding.
        questionLogic = new SecurityQuestionPresenter(this, title, binding);
        ((SetQuestionBinding) binding).btnOk.setOnClickListener(this);

        // At construction questions is still null, so the fetch always starts here and the
        // progress overlay stays visible until a callback hides it.
        if (questions == null || questions.size() == 0) {
            showProgress();
            questionLogic.fetchQuestions(new QuestionsLoadCallback(this));
        }

        // Two separate lists are built, one per adapter; at construction both are empty.
        ArrayList<String> firstQuestionStrings = buildQuestionNames();
        ArrayList<String> secondQuestionStrings = buildQuestionNames();
        // The null checks keep existing adapters if initView runs again.
        if (firstQuestionAdapter == null) {
            firstQuestionAdapter = new HidingArrayAdapter(this.context,
                    R.layout.mz_select_dialog_singlechoice,
                    firstQuestionStrings);
        }
        if (secondQuestionAdapter == null) {
            secondQuestionAdapter = new HidingArrayAdapter(this.context,
                    R.layout.mz_select_dialog_singlechoice,
                    secondQuestionStrings);
        }
        ((SetQuestionBinding) binding).questionOneSpinner.setAdapter(firstQuestionAdapter);
        ((SetQuestionBinding) binding).questionTwoSpinner.setAdapter(secondQuestionAdapter);
        ((SetQuestionBinding) binding).btnOk.setEnabled(isInputValid());
    }

    /**
     * True only when both answer fields hold at least one character.
     */
    final boolean isInputValid() {
        return (((SetQuestionBinding) binding).answerOne.getText().toString().length() > 0
                && ((SetQuestionBinding) binding).answerTwo.getText().toString().length() > 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((SetQuestionBinding) binding).answerOne.addTextChangedListener(textWatcher);
        ((SetQuestionBinding) binding).answerTwo.addTextChangedListener(textWatcher);
        ((SetQuestionBinding) binding).questionOneSpinner.setOnSpinnerSelectedListener(spinnerListener);
        ((SetQuestionBinding) binding).questionTwoSpinner.setOnSpinnerSelectedListener(spinnerListener);
        ((SetQuestionBinding) binding).questionOneSpinner.setOnTouchListener(touchListener);
        ((SetQuestionBinding) binding).questionTwoSpinner.setOnTouchListener(touchListener);
    }

    /**
     * Needs questions to be loaded, because the selected positions index it directly. For example,
     * with spinner one at 2 and spinner two at 0, the first bean pairs questions.get(2).getValue()
     * with answerOne and the second pairs questions.get(0).getValue() with answerTwo.
     */
    private void submitAnswers() {
        int index1 = ((SetQuestionBinding) binding).questionOneSpinner.getSelectedPosition();
        int index2 = ((SetQuestionBinding) binding).questionTwoSpinner.getSelectedPosition();
        SecurityQuestionBean bean1 = new SecurityQuestionBean(questions.get(index1).getValue(),
                ((SetQuestionBinding) binding).answerOne.getText().toString());
        SecurityQuestionBean bean2 = new SecurityQuestionBean(questions.get(index2).getValue(),
                ((SetQuestionBinding) binding).answerTwo.getText().toString());
        SecurityQuestionBean[] answers = {bean1, bean2};
        // SetQuestionSubmitCallback hides the progress overlay in every outcome.
        showProgress();
        questionLogic.saveAnswers(answers, new SetQuestionSubmitCallback(this));
    }

    /**
     * Returns the descriptions in list order, so adapter position i maps to questions.get(i).
     * Returns an empty list when questions is null or empty.
     */
    final ArrayList<String> buildQuestionNames() {
        int count = questions != null ? questions.size() : 0;
        ArrayList<String> result = new ArrayList<>();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                result.add(questions.get(i).getDesc());
            }
        }
        return result;
    }

    private void showProgress() {
        ((SetQuestionBinding) binding).loadingProgress.root.setVisibility(View.VISIBLE);
    }

    /**
     * Package-visible so the load and submit callbacks can hide the overlay.
     */
    final void hideProgress() {
        ((SetQuestionBinding) binding).loadingProgress.root.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_set_question;
    }

    /**
     * Only btn_ok has this view as its click listener, set in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submitAnswers();
                break;
            default:
                break;
        }
    }
}
