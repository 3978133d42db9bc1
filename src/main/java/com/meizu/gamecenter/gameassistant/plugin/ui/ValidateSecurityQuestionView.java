/*
 * Checks a user's answers to their two existing security questions and, when they are accepted,
 * swaps itself for SetSecurityQuestionView on the same account. initView creates the loader, wires
 * the title bar and OK button, and calls loadQuestions, which picks the token-based or the
 * user-based loader call depending on whether token is empty. QuestionsResultCallback stores the
 * two beans and shows their descriptions. submitAnswers writes the typed answers into those beans
 * and sends them back over the matching path to ValidateResultCallback. The progress view is shown
 * before each request and hidden in every callback branch.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.QuestionnaireTextBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.BaseRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.logic.SecurityQuestionLoader;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;

import java.util.List;

public class ValidateSecurityQuestionView extends KeyboardAwareView<QuestionnaireTextBinding> {

    private BaseRequest validateRequest;
    private SecurityQuestionLoader logic;
    private BaseRequest questionRequest;
    private List<SecurityQuestionBean> questions;
    /**
     * Selects the request path in loadQuestions and submitAnswers; TextUtils.isEmpty treats null
     * as empty, so an unassigned token takes the user-based path.
     */
    private String token;

    public ValidateSecurityQuestionView(Context context, String account) {
        super(context, account);
        initView(context);
    }

    private void initView(Context context) {
        logic = new SecurityQuestionLoader(name);
        binding.titleBar.setBackText(getResources().getString(R.string.validate_security_question));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnOk.setOnClickListener(this);
        binding.btnOk.setEnabled(areAnswersFilled());
        loadQuestions();
    }

    private void loadQuestions() {
        showProgress();
        if(TextUtils.isEmpty(token)) {
            getUserSecurityQuestionsWithToken();
        }else {
            fetchQuestionsByToken(token);
        }
    }

    private void getUserSecurityQuestionsWithToken() {
        questionRequest = logic.loadUserAnswers(new QuestionsResultCallback());
    }

    /**
     * Shared by both load paths. Exactly two questions are required because fillQuestionHints
     * reads indexes 0 and 1; any other count, including null, shows a data error and closes the
     * view.
     */
    public class QuestionsResultCallback implements ResultCallback<List<SecurityQuestionBean>> {
        @Override
        public void onSuccess(List<SecurityQuestionBean> questionBeans) {
            // questions is stored even when the result is invalid; submitAnswers repeats the size
            // check before using it.
            questions = questionBeans;
            if(questionBeans != null && questionBeans.size() == 2) {
                fillQuestionHints();
            }else {
                ToastUtil.showToast(getResources().getString(R.string.dataError));
                dismiss();
            }
            hideProgress();
        }

        @Override
        public void onError(int code, String error) {
            // On a load failure the view stays open with empty question labels, and submitAnswers
            // will refuse to send.
            hideProgress();
            ToastUtil.showToast(error);
        }
    }

    private void fetchQuestionsByToken(String token) {
        questionRequest = logic.loadQuestionsByAccount(token, new QuestionsResultCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_validate_question;
    }

    private TextWatcher answerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.btnOk.setEnabled(areAnswersFilled());
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.answerOne.addTextChangedListener(answerWatcher);
        binding.answerTwo.addTextChangedListener(answerWatcher);
    }

    private boolean areAnswersFilled() {
        // Reads the field lengths directly, so a single typed character in each field is enough to
        // enable OK.
        return binding.answerOne.length() > 0 && binding.answerTwo.length() > 0;
    }

    private void fillQuestionHints() {
        binding.answerOne.requestFocus();
        binding.questionOne.setText(questions.get(0).getDesc());
        binding.questionTwo.setText(questions.get(1).getDesc());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submitAnswers();
                break;
        }
    }

    private void submitAnswers() {
        // Nothing is sent until the two questions have loaded; a tap before then does nothing.
        if(questions == null || questions.size() != 2) {
            return;
        }
        InputMethodUtils.hideKeyboard(context, binding.answerOne, binding.answerTwo);
        // Answers go into the loaded beans themselves, so the list sent carries each question's
        // server data plus its answer.
        questions.get(0).setAnswer(binding.answerOne.getText().toString());
        questions.get(1).setAnswer(binding.answerTwo.getText().toString());
        if(TextUtils.isEmpty(token)) {
            validateAnswers(questions);
        }else {
            validateAnswers(token, questions);
        }
    }

    private void showProgress() {
        binding.loadingContainer.loadingView.setVisibility(VISIBLE);
    }

    private void hideProgress() {
        binding.loadingContainer.loadingView.setVisibility(GONE);
    }


    public void validateAnswers(final String token, List<SecurityQuestionBean> answers) {
        showProgress();
        validateRequest = logic.checkAnswersByAccount(token, answers, new ValidateResultCallback());
    }

    public void validateAnswers(List<SecurityQuestionBean> answers) {
        showProgress();
        validateRequest = logic.checkAnswers(answers, new ValidateResultCallback());
    }

    /**
     * A true result closes this view and opens SetSecurityQuestionView for the same account; false
     * shows a failure toast and keeps the entered answers for another try.
     */
    private class ValidateResultCallback implements ResultCallback<Boolean> {
        @Override
        public void onSuccess(Boolean result) {
            hideProgress();
            if(result) {
                dismiss();
                ViewsManager.showView(new SetSecurityQuestionView(context, name));
            }else {
                ToastUtil.showToast(getResources().getString(R.string.validateQuestionFailed));
            }
        }

        @Override
        public void onError(int code, String error) {
            ToastUtil.showToast(error);
            hideProgress();
        }
    }
}
