/*
 * Builds toasts that show a message in a custom inflated layout, centred on screen. The two
 * constructors inflate the same layout and differ only in where the text comes from: a string
 * resource id or a plain String. The makeToast factories wrap a constructor and set the duration
 * in the same call.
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

//使用自定义布局文件的Toast
public class CustomToast extends Toast {

    /**
     * Set once during initView; both constructors write their message into it.
     */
    private TextView messageText;

    private ImageView iconView;

    /**
     * resId must name a string resource, because getText resolves it.
     */
    public CustomToast(Context context, int resId) {
        super(context);
        initView(context, resId);
    }

    public CustomToast(Context context, String text) {
        super(context);
        initView(context, text);
    }

    /**
     * duration is passed straight to Toast.setDuration.
     */
    public static CustomToast makeToast(Context context, int resId, int duration) {
        CustomToast newToast = new CustomToast(context, resId);
        newToast.setDuration(duration);
        return newToast;
    }

    public static CustomToast makeToast(Context context, String text, int duration) {
        CustomToast newToast = new CustomToast(context, text);
        newToast.setDuration(duration);
        return newToast;
    }

    private void initView(Context context, int resId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means any layout_ attributes on the layout's root are not
        // applied.
        View v = inflater.inflate(R.layout.mc_toast_layout, null);

        messageText = (TextView) v.findViewById(R.id.toast_text);

        iconView = (ImageView) v.findViewById(R.id.toast_complete);

        // Replacing the default toast view here means the message appears in the custom layout.
        this.setView(v);
        // Zero x and y offsets keep the toast exactly centred.
        this.setGravity(Gravity.CENTER, 0, 0);
        // getText returns a CharSequence, so styled resource text keeps its spans.
        messageText.setText(context.getResources().getText(resId));
    }

    /**
     * Same steps as the resource-id variant, but the text is set directly.
     */
    private void initView(Context context, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.mc_toast_layout, null);

        messageText = (TextView) v.findViewById(R.id.toast_text);

        iconView = (ImageView) v.findViewById(R.id.toast_complete);

        this.setView(v);
        this.setGravity(Gravity.CENTER, 0, 0);
        messageText.setText(text);
    }
}
