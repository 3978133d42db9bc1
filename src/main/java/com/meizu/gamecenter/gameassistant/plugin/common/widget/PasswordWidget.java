/*
 * Wraps a password EditText and a CheckBox that toggles whether the password is shown, inflated
 * from a layout that callers may replace through a styled attribute. The checkbox listener
 * switches the field's input type between visible and masked password text while keeping the
 * cursor position. Most public methods forward to the inner EditText, so the LinearLayout itself
 * acts only as a container.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.AppStyles;

public class PasswordWidget extends LinearLayout {

    private LinearLayout passwordLayout;
    EditText passwordEdit;
    private CheckBox passwordSwitch;
    private int layoutResId = R.layout.password_widget_layout;

    public PasswordWidget(Context context) {
        this(context, null);
    }

    public PasswordWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.Styleable.PasswordWidget);
        // Index 0 of the styleable holds an optional replacement layout. It must still contain
        // views with the ids passwordLayout, passwordEdit and passwordSwitch, since they are
        // looked up right after inflation and the edit and switch are used immediately.
        layoutResId = a.getResourceId(0, layoutResId);
        a.recycle();

        LayoutInflater.from(context).inflate(layoutResId, this);

        passwordLayout = (LinearLayout)findViewById(R.id.passwordLayout);
        passwordEdit = (EditText)findViewById(R.id.passwordEdit);
        passwordSwitch = (CheckBox)findViewById(R.id.passwordSwitch);

        // Checked means the text is shown. The box is checked before the listener is attached, so
        // the listener does not run here; the input type set at the end of the constructor sets
        // the matching visible state by hand.
        passwordSwitch.setChecked(true);
        passwordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type can move the cursor, so the current position is saved
                // first; when the field is unfocused the saved value is never applied.
                int selectionEnd = passwordEdit.length();
                if (passwordEdit.hasFocus()) {
                    selectionEnd = passwordEdit.getSelectionEnd();
                }

                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                //keep the cursor where it was
                if (passwordEdit.hasFocus()) {
                    passwordEdit.setSelection(selectionEnd);
                }
            }
        });

        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    public void selectPasswordText() {
        passwordEdit.selectAll();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        passwordEdit.addTextChangedListener(textWatcher);
    }

    public void clearText() {
        setText("");
    }

    /**
     * Focus is requested first so that the selection is made on the focused field.
     */
    public void focusAndSelectAll() {
        passwordEdit.requestFocus();
        selectPasswordText();
    }

    public EditText getPasswordEdit() {
        if (null != passwordEdit) {
            return passwordEdit;
        }

        return null;
    }

    public String getText() {
        return passwordEdit.getText().toString();
    }

    /**
     * The enabled state lives on the inner field. setEnabled also changes the checkbox but leaves
     * this container's own flag untouched.
     */
    @Override
    public boolean isEnabled() {
        return passwordEdit.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        passwordEdit.setEnabled(enabled);
        passwordSwitch.setEnabled(enabled);
    }

    public void setHint(String hint) {
        passwordEdit.setHint(hint);
    }

    /**
     * Focus events are reported for the inner field, not for this container.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        passwordEdit.setOnFocusChangeListener(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        passwordEdit.setSelected(selected);
    }

    public void setText(String text) {
        passwordEdit.setText(text);
    }

}
