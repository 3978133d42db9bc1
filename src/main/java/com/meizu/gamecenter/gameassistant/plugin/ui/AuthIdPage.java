/*
 * Real-name verification form: a name field and an ID number field gate a submit button. A submit
 * click is reported to stats and then passed to AuthSubmitLogic, which receives this page and its
 * binding. Both fields share one watcher, attached when the view joins a window. Leaving through
 * the title-bar back control or the system back key reports the same abandon event before closing.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.RealNameBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.base.KeyboardAwareView;
import com.meizu.gamecenter.gameassistant.plugin.logic.AuthSubmitLogic;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;

public class AuthIdPage extends KeyboardAwareView<RealNameBinding> {

    /**
     * Created in initView with this page and the binding, so it can act on the same views the page
     * shows.
     */
    private AuthSubmitLogic presenter;

    public AuthIdPage(Context context, String name) {
        super(context, name);
        // textWatcher is declared below but is already set here, because field initializers run
        // right after super(...) returns and before this line.
        initView(context);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluated on every edit of either field, so clearing one field disables submit
            // again.
            binding.submitButton.setEnabled(isFormFilled());
            // Any edit hides the previous error message, so it does not stay next to corrected
            // input.
            binding.errorView.setVisibility(View.GONE);
        }
    };

    /**
     * True only when both fields hold at least one character; their content is not validated here.
     */
    private boolean isFormFilled() {
        return binding.nameEdit.getText().length() > 0
                && binding.idNumEdit.getText().length() > 0;
    }

    public void initView(Context context) {
        presenter = new AuthSubmitLogic(name, this, binding);
        binding.titleBar.setBackText(this.context.getResources().getString(R.string.auth_id));
        binding.titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsDispatcher.newEventBuilder().setEventName("action_abandon_auth").report();
                dismiss();
            }
        });
        binding.setClickListener(this);
        // The keyboard's next action on the name field moves focus to the ID number field.
        binding.nameEdit.setNextFocusForwardId(R.id.id_num);
        binding.nameEdit.requestFocus();
        // Both fields start empty in the normal case, so the button begins disabled until the
        // watcher enables it.
        binding.submitButton.setEnabled(isFormFilled());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_id_view;
    }

    @Override
    public boolean onBackPressed() {
        StatsDispatcher.newEventBuilder().setEventName("action_abandon_auth").report();
        return super.onBackPressed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.nameEdit.addTextChangedListener(textWatcher);
        binding.idNumEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_submit:
                StatsDispatcher.newEventBuilder().setEventName("click_auth_submit").report();
                presenter.submitAuth();
                break;

            default:
                break;
        }
    }
}
