/*
 * Text field that shrinks its font on each text change so the whole string fits on one line within
 * the padded width.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class AutoFitEditText extends EditText {
    private final float originalTextSize;
    private Paint paint;

    public AutoFitEditText(Context context) {
        this(context, null);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once from the XML or default size. Every fit restarts from this size, so
        // deleting text lets the font grow back.
        originalTextSize = getTextSize();
        paint = getPaint();
    }

    private void fitTextSize() {
        String text = this.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        int width = this.getWidth();
        // Before layout the width is 0, so no fitting happens until the text changes again after
        // the view is measured.
        if (width <= 0)
            return;
        width = width - getPaddingLeft() - getPaddingRight();
        float trySize = originalTextSize;
        // Shrink in half-pixel steps until the text fits, but not below 10px
        while (true) {
            paint.setTextSize(trySize);
            // If the original size is already 10px or less, the loop exits on its first pass and
            // that size is kept.
            if (!(trySize > 10.0F) || paint.measureText(text) <= width)
                break;
            trySize -= 0.5;
            if (trySize <= 10.0F) {
                trySize = 10.0F;
                break;
            }
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        fitTextSize();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
