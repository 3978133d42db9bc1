/*
 * Asks the user to answer their two existing security questions and, once they are accepted,
 * replaces itself with SetSecurityQuestionView. Construction fetches the questions through
 * SecurityQuestionApi. QuestionsFetchCallback requires exactly two questions, showing their
 * descriptions and closing the view otherwise. On OK, the typed answers are written into those
 * same question beans and sent back for checking. token chooses between the current-user call and
 * the account-token call, for both fetching and checking. The progress overlay is shown before
 * each request and hidden by its callback.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.ValidateQuestionBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.request.HttpRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.logic.SecurityQuestionApi;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

import java.util.List;

public class ValidateSecurityQuestionView extends KeyboardAwareView<ValidateQuestionBinding> {
    private HttpRequest questionsRequest;
    private HttpRequest submitRequest;
    private List<SecurityQuestionBean> questions;
    /**
     * When empty, the current-user endpoints are used; otherwise the account-token endpoints are
     * used, for both loading and submitting.
     */
    private String token;
    private SecurityQuestionApi questionLogic;
    private TextWatcher textWatcher = new ValidateQuestionTextWatcher(this);

    public ValidateSecurityQuestionView(Context context, String title) {
        super(context, title);
        initView(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_validate_question;
    }

    private void initView(Context context) {
        // The API object is created with the view's title.
        questionLogic = new SecurityQuestionApi(title);
        ((ValidateQuestionBinding) binding).titleBar.setBackText(
                getResources().getString(R.string.validate_security_question));
        ((ValidateQuestionBinding) binding).titleBar.setBackClickListener(new ValidateQuestionBackListener(this));
        ((ValidateQuestionBinding) binding).btnOk.setOnClickListener(this);
        ((ValidateQuestionBinding) binding).btnOk.setEnabled(isInputFilled());
        // Starts the question fetch at construction, so the first titles appear only after
        // QuestionsFetchCallback succeeds.
        loadQuestions();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((ValidateQuestionBinding) binding).answerOne.addTextChangedListener(textWatcher);
        ((ValidateQuestionBinding) binding).answerTwo.addTextChangedListener(textWatcher);
    }

    private void loadQuestions() {
        showProgress();
        // TextUtils.isEmpty treats both null and an empty string as empty.
        if (TextUtils.isEmpty(this.token)) {
            getUserSecurityQuestionsWithToken();
        } else {
            fetchQuestionsByToken(this.token);
        }

    }

    private void getUserSecurityQuestionsWithToken() {
        questionsRequest = questionLogic.fetchUserAnswers(new QuestionsFetchCallback());
    }

    private void fetchQuestionsByToken(String token) {
        questionsRequest = questionLogic.fetchQuestionsByAccount(token, new QuestionsFetchCallback());
    }

    /**
     * True only when both answer fields contain at least one character.
     */
    final boolean isInputFilled() {
        return (((ValidateQuestionBinding) binding).answerOne.length() > 0 && ((ValidateQuestionBinding) binding).answerTwo.length() > 0);
    }

    /**
     * Reads indexes 0 and 1 directly, so it must only run after the size-2 check in
     * QuestionsFetchCallback. Focus moves to the first answer field.
     */
    private void fillQuestionTitles() {
        ((ValidateQuestionBinding) binding).answerOne.requestFocus();
        ((ValidateQuestionBinding) binding).questionOne.setText(
                questions.get(0).getDesc());
        ((ValidateQuestionBinding) binding).questionTwo.setText(
                questions.get(1).getDesc());
    }

    private void submitAnswers() {
        // A click before exactly two questions have loaded does nothing.
        if (questions != null && questions.size() == 2) {
            KeyboardUtil.hideKeyboard(context, ((ValidateQuestionBinding) binding).answerOne,
                    ((ValidateQuestionBinding) binding).answerTwo);
            // The answers are written into the fetched beans in place, so the same objects go back
            // to the server.
            questions.get(0).setAnswer(((ValidateQuestionBinding) binding).answerOne.getText().toString());
            questions.get(1).setAnswer(((ValidateQuestionBinding) binding).answerTwo.getText().toString());
            if (TextUtils.isEmpty(this.token)) {
                submitQuestions(questions);
            } else {
                submitQuestionsWithToken(token, questions);
            }
        }
    }

    /**
     * The progress overlay stays visible until AnswerSubmitCallback hides it.
     */
    public void submitQuestions(List<SecurityQuestionBean> questions) {
        showProgress();
        submitRequest = questionLogic.checkAnswers(questions, new AnswerSubmitCallback());
    }

    /**
     * Same as submitQuestions, but sends the account token with the answers.
     */
    public void submitQuestionsWithToken(String token, List<SecurityQuestionBean> questions) {
        showProgress();
        submitRequest = questionLogic.checkAnswersByAccount(token, questions, new AnswerSubmitCallback());
    }

    private void showProgress() {
        ((ValidateQuestionBinding) binding).loadingProgress.root.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        ((ValidateQuestionBinding) binding).loadingProgress.root.setVisibility(View.GONE);
    }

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

    /**
     * Stores any result first, then shows the titles only for exactly two questions. Any other
     * count shows a data-error toast and closes the view. hideProgress runs after either branch.
     */
    public class QuestionsFetchCallback implements ResultCallback<List<SecurityQuestionBean>> {
        @Override
        public void onSuccess(List<SecurityQuestionBean> answers) {
            questions = answers;
            if (questions != null && questions.size() == 2) {
                fillQuestionTitles();
            } else {
                ToastUtil.showToast(getResources().getString(R.string.dataError));
                close();
            }
            hideProgress();
        }

        @Override
        public void onFailure(int code, String message) {
            hideProgress();
            ToastUtil.showToast(message);
        }
    }

    /**
     * A true result closes this view, then opens SetSecurityQuestionView with the same context and
     * title. A false result shows a failure toast and keeps the typed answers for another try.
     */
    private class AnswerSubmitCallback implements ResultCallback<Boolean> {
        @Override
        public void onSuccess(Boolean success) {
            hideProgress();
            if (success) {
                close();
                ViewsManager.showView(new SetSecurityQuestionView(context, title));
            } else {
                ToastUtil.showToast(getResources().getString(R.string.validateQuestionFailed));
            }
        }

        @Override
        public void onFailure(int code, String message) {
            ToastUtil.showToast(message);
            hideProgress();
        }
    }
}
