/*
 * Text watcher shared by both AuthIdPage inputs. Only afterTextChanged acts: it re-evaluates
 * whether submit is allowed and hides any earlier error.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final AuthIdPage page;

    InputTextWatcher(AuthIdPage page){
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are rechecked on every edit; for example, clearing the ID number disables
        // submit again.
        page.binding.submitButton.setEnabled(page.isInputValid());
        page.binding.errorView.setVisibility(View.GONE);
    }

}
