/*
 * Reacts to a choice in either question spinner of SetSecurityQuestionView. It passes the chosen
 * position to the other spinner's setFilteredPosition. It then enables and empties the matching
 * answer field and shows the keyboard for it.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.spinner.BaseSpinner;
import com.meizu.gamecenter.gameassistant.plugin.util.KeyboardUtil;

class QuestionSpinnerListener implements BaseSpinner.OnSpinnerSelectedListener {
    final SetSecurityQuestionView owner;

    QuestionSpinnerListener(SetSecurityQuestionView view) {
        owner = view;
    }

    @Override
    public void onSpinnerSelected(int spinnerId, int position) {
        // The two spinners share this listener, so the view id tells them apart.
        if (spinnerId == owner.binding.questionOneSpinner.getId()) {
            owner.binding.questionTwoSpinner.setFilteredPosition(position);
            owner.binding.answerOne.setEnabled(true);
            // Emptying the field stops an answer typed for the previously chosen question from
            // carrying over to the new one.
            owner.binding.answerOne.setText("");
            KeyboardUtil.showKeyboard(owner.context, owner.binding.answerOne);
        } else if (spinnerId == owner.binding.questionTwoSpinner.getId()) {
            owner.binding.questionOneSpinner.setFilteredPosition(position);
            owner.binding.answerTwo.setEnabled(true);
            owner.binding.answerTwo.setText("");
            KeyboardUtil.showKeyboard(owner.context, owner.binding.answerTwo);
        }
    }
}
