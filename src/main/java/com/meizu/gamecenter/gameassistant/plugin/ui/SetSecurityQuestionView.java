/*
 * Lets a user pick two security questions from a server-loaded list and answer them. The
 * constructor picks set or modify wording. initView wires the title bar and OK button, creates the
 * presenter, starts the question load and attaches spinner adapters, which stay empty until the
 * load succeeds. Spinner, text and touch listeners are hooked up on attach, and picking a question
 * in one spinner filters it in the other and resets that answer. Submitting maps both selected
 * positions back to the loaded beans and sends value and answer pairs through the presenter; on
 * success it records state 1 in the user cache.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.QuestionnaireBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.AutoFitEditText;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner.BaseSpinner;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner.HintAdapter;
import com.meizu.gamecenter.gameassistant.plugin.logic.SecurityQuestionPresenter;
import com.meizu.gamecenter.gameassistant.plugin.util.InputMethodUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SetSecurityQuestionView extends KeyboardAwareView<QuestionnaireBinding> {
    private HintAdapter firstQuestionAdapter;
    private HintAdapter secondQuestionAdapter;
    private SecurityQuestionPresenter logic;
    private boolean isModify;

    private long lastClickTime;
    /**
     * Loaded question beans, in the same order as the spinner items, so a spinner position is an
     * index into this list.
     */
    private List<SecurityQuestionBean> questions;

    public SetSecurityQuestionView(Context context, String account) {
        super(context, account);
        // Questions already set (state 1) means this page was reached through validation: modify mode.
        isModify = UserInfoCache.getInstance().getUserBean(name).bindStateBean.getSecurityQuestionState() == 1;
        initView(context);
    }

    public void initView(Context context) {
        binding.titleBar.setBackText(context.getResources().getString(R.string.set_security_question_title));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        logic = new SecurityQuestionPresenter(this, name, binding);
        binding.btnOk.setOnClickListener(this);
        // questions is only assigned in the load callback below, so before a successful load this
        // branch starts a request.
        if (questions == null || questions.size() == 0) {
            showProgress();
            logic.loadSecurityQuestions(new ResultCallback<List<SecurityQuestionBean>>() {
                @Override
                public void onError(int code, String error) {
                    hideProgress();
                    ToastUtil.showToast(error);
                }

                @Override
                public void onSuccess(List<SecurityQuestionBean> questionBeans) {
                    hideProgress();
                    // Both adapters get the same description list; with an empty result they keep
                    // their empty lists and nothing can be chosen.
                    questions = questionBeans;
                    if (questions.size() > 0) {
                        ArrayList<String> list = getQuestionDescriptions();
                        firstQuestionAdapter.setItems(list);
                        secondQuestionAdapter.setItems(list);
                    }
                }
            });
        }
        // While questions is still null these lists are empty; two separate lists are built so the
        // adapters do not share one instance.
        ArrayList<String> list1 = getQuestionDescriptions();
        ArrayList<String> list2 = getQuestionDescriptions();
        if (firstQuestionAdapter == null) {
            firstQuestionAdapter = new HintAdapter(this.context,
                    R.layout.mz_select_dialog_singlechoice, list1);
        }
        if (secondQuestionAdapter == null) {
            secondQuestionAdapter = new HintAdapter(this.context,
                    R.layout.mz_select_dialog_singlechoice, list2);
        }
        binding.questionOneSpinner.setAdapter(firstQuestionAdapter);
        binding.questionTwoSpinner.setAdapter(secondQuestionAdapter);
        // OK is enabled only when both answer fields hold text; answerWatcher re-evaluates this
        // after every edit.
        binding.btnOk.setEnabled(areAnswersFilled());
    }

    private boolean areAnswersFilled() {
        return binding.answerOne.getText().toString().length() > 0 &&
                binding.answerTwo.getText().toString().length() > 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_set_question;
    }

    /**
     * Listeners are registered on attach rather than in initView: the text watcher drives the OK
     * button, the spinner listener resets answers and the touch listener throttles taps.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.answerOne.addTextChangedListener(answerWatcher);
        binding.answerTwo.addTextChangedListener(answerWatcher);
        binding.questionOneSpinner.setOnSpinnerSelectedListener(spinnerListener);
        binding.questionTwoSpinner.setOnSpinnerSelectedListener(spinnerListener);
        binding.questionOneSpinner.setOnTouchListener(touchListener);
        binding.questionTwoSpinner.setOnTouchListener(touchListener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submitQuestions();
                break;
        }
    }

    /**
     * Precondition: questions is loaded and both spinners report valid positions. Example:
     * positions 0 and 2 send questions.get(0).getValue() with the first answer and
     * questions.get(2).getValue() with the second.
     */
    private void submitQuestions() {
        int q1 = binding.questionOneSpinner.getSelectedPosition();
        int q2 = binding.questionTwoSpinner.getSelectedPosition();
        SecurityQuestionBean[] questionBeans = new SecurityQuestionBean[]{
                new SecurityQuestionBean(questions.get(q1).getValue(), binding.answerOne.getText().toString()),
                new SecurityQuestionBean(questions.get(q2).getValue(), binding.answerTwo.getText().toString())
        };
        showProgress();
        logic.submitAnswers(questionBeans, new ResultCallback<Boolean>() {
            @Override
            public void onError(int code, String error) {
                ToastUtil.showToast(error);
                hideProgress();
            }

            @Override
            public void onSuccess(Boolean result) {
                hideProgress();
                if(result) {
                    String msg = isModify ?
                            context.getString(R.string.modifySecurityQuestionSuccess) :
                            context.getString(R.string.setSecurityQuestionSuccess);
                    // Recording state 1 means a SetSecurityQuestionView built later for this
                    // account opens in modify mode.
                    UserInfoCache.getInstance().getUserBean(name).bindStateBean
                            .setSecurityQuestionState(1, context);
                    ToastUtil.showCustomToast(msg);
                    dismiss();
                }else {
                    int strId = isModify ? R.string.modifySecurityQuestionFailed :
                            R.string.setSecurityQuestionFailed;
                    ToastUtil.showToast(context.getString(strId));
                }
            }
        });
    }

    /**
     * Returns descriptions in the order of questions, or an empty list when questions is null or
     * empty.
     */
    private ArrayList<String> getQuestionDescriptions() {
        ArrayList<String> list = new ArrayList<>();
        int size = questions != null ? questions.size() : 0;
        if(size > 0) {
            for(int i = 0; i < size; i++) {
                list.add(questions.get(i).getDesc());
            }
        }
        return list;
    }

    private void showProgress() {
        binding.loadingContainer.loadingView.setVisibility(VISIBLE);
    }

    private void hideProgress() {
        binding.loadingContainer.loadingView.setVisibility(GONE);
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

    /**
     * Handles a selection in either spinner. The other spinner receives the chosen position
     * through setFilteredPosition. The matching answer field is enabled and cleared, because any
     * earlier text answered a different question.
     */
    private BaseSpinner.OnSpinnerSelectedListener spinnerListener =
            new BaseSpinner.OnSpinnerSelectedListener() {
                @Override
                public void onSpinnerSelected(int spinnerId, int position) {
                    AutoFitEditText tView;
                    if(spinnerId == binding.questionOneSpinner.getId()) {
                        binding.questionTwoSpinner.setFilteredPosition(position);
                        binding.answerOne.setEnabled(true);
                        // Clearing fires answerWatcher, which disables OK until this answer is
                        // typed again.
                        binding.answerOne.setText("");
                        tView = binding.answerOne;
                    }else if (spinnerId == binding.questionTwoSpinner.getId()) {
                        binding.questionOneSpinner.setFilteredPosition(position);
                        binding.answerTwo.setEnabled(true);
                        binding.answerTwo.setText("");
                        tView = binding.answerTwo;
                    }else {
                        // A spinner id matching neither spinner leaves the answers alone and skips
                        // the keyboard.
                        return;
                    }
                    InputMethodUtils.showKeyboard(context, tView);
                }
            };

    /**
     * lastClickTime is shared by both spinners, so the 500 ms window applies across them.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            long curClickTime = System.currentTimeMillis();
            // Swallow touch-downs that follow the previous one within 500 ms
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: a down at 1000 ms, then another at 1300 ms, gives 300 < 500, so the
                // second is consumed and lastClickTime stays 1000. A down at 1600 ms gives 600,
                // passes and resets lastClickTime.
                if((curClickTime - lastClickTime) < 500) {
                    return true;
                }else {
                    lastClickTime = System.currentTimeMillis();
                }
            }
            // Every touch that gets through, including non-down actions, hides the keyboard;
            // returning false lets the spinner still handle the event.
            InputMethodUtils.hideKeyboard(context, binding.answerOne, binding.answerTwo);
            return false;
        }
    };
}
