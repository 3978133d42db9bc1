/*
 * Builds a toast from the inflated mc_toast_layout, centred on screen, with a text view showing
 * either a literal string or a string resource. Each constructor calls the matching init overload,
 * which inflates the layout, installs it as the toast's view and fills the text. The static
 * makeText factories wrap a constructor and then set the display duration.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class CompleteToast extends Toast {
    private TextView messageView;
    private ImageView completeIcon;

    public CompleteToast(Context context, String message) {
        super(context);

        init(context, message);
    }

    public CompleteToast(Context context, int resId) {
        super(context);

        init(context, resId);
    }

    private void init(Context context, String message) {
        View v = LayoutInflater.from(context).inflate(R.layout.mc_toast_layout, null);
        messageView = (TextView)v.findViewById(R.id.toast_text);
        completeIcon = (ImageView)v.findViewById(R.id.toast_complete);

        setView(v);
        // Zero offsets pin the toast to the exact centre of the screen.
        setGravity(Gravity.CENTER, 0, 0);
        messageView.setText(message);
    }

    private void init(Context context, int resId) {
        View v = LayoutInflater.from(context).inflate(R.layout.mc_toast_layout, null);
        messageView = (TextView)v.findViewById(R.id.toast_text);
        completeIcon = (ImageView)v.findViewById(R.id.toast_complete);

        setView(v);
        setGravity(Gravity.CENTER, 0, 0);
        // getText returns a CharSequence, so any styling in the string resource is kept; the
        // String overload shows plain text.
        messageView.setText(context.getResources().getText(resId));
    }

    public static CompleteToast makeText(Context context, String message, int duration) {
        CompleteToast result = new CompleteToast(context, message);
        // The value goes straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        result.setDuration(duration);

        return result;
    }

    public static CompleteToast makeText(Context context, int resId, int duration) {
        CompleteToast result = new CompleteToast(context, resId);
        result.setDuration(duration);

        return result;
    }
}
