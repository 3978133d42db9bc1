/*
 * Shows a message overlay with up to two buttons. show makes the root visible, sets gravity and
 * background by orientation, wires buttons to the listeners it is given, caps the message height
 * and plays the enter animation. dismiss plays the exit animation, and only when it ends does it
 * hide the root and call the ok or cancel listener. Button clicks, the root click and the back key
 * all route into dismiss, so those close paths share the exit animation and the delayed callback.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.AlertDialogBinding;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;

public class AlertMsgView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AlertDialogBinding binding ;
    private final int alertType = 1;
    /**
     * Kept from the last show call that passed a non-null listener; dismiss reads them after its
     * animation ends.
     */
    private OkListener okListener;
    private CancelListener cancelListener;

    public static interface OkListener{
        void onOk();
    }

    public static interface CancelListener{
        void onCancel();
    }


    public AlertMsgView(Context context) {
        this(context, null);
    }

    public AlertMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlertMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates alert_msg_view and attaches it to this layout, so all bound views live inside
        // this RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_msg_view, this, true);
    }

    // type 1 notifies the ok listener, type 2 the cancel listener once the hide animation ends
    public void dismiss(final  int type){
        // The hide and the callback wait for the animation's end, so the panel stays visible while
        // it animates out.
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.alert_view_footer_disappear);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.getRoot().setVisibility(GONE);
                // Any type other than 1 or 2, for example 0, only hides the view and notifies no
                // one.
                switch (type){
                    case 1:
                        if(okListener!=null){
                            okListener.onOk();
                        }
                        break;
                    case 2:
                        if(cancelListener!=null){
                            cancelListener.onCancel();
                        }
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.contentPanel.startAnimation(animation);
    }

    public void show(String msg, String okButtonText, String cancelButtonText, OkListener okListener,CancelListener cancelListener){
        // Made visible before anything else, so a view hidden by an earlier dismiss shows again.
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.setClickListener(this);

        // Landscape centres the panel with its own background; portrait pins it to the bottom.
        if(OrientationUtil.isLandscape(context)){
            binding.rootLayout.setGravity(Gravity.CENTER);
            binding.contentPanel.setBackgroundResource(R.drawable.alert_msg_view_bg_land);
        } else {
            binding.rootLayout.setGravity(Gravity.BOTTOM);
            binding.contentPanel.setBackgroundResource(R.drawable.alert_msg_view_bg);
        }

        // An empty msg keeps whatever text the view already had. Non-empty text becomes scrollable
        // so it fits the height cap set below.
        if(!TextUtils.isEmpty(msg)){
            binding.messageText.setText(msg);
            binding.messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // negativeText serves as the ok button. It is shown only with an ok listener, and its
        // label changes only when okButtonText is non-empty.
        if(okListener!=null){
            this.okListener = okListener;
            binding.negativeText.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(okButtonText)){
                binding.negativeText.setText(okButtonText);
            }
            binding.negativeText.setOnClickListener(this);
        }else{
            binding.negativeText.setVisibility(GONE);
        }

        // titleText serves as the cancel button. It needs both a cancel listener and a non-empty
        // label to appear.
        if(cancelListener!=null){
            this.cancelListener = cancelListener;
            if(!TextUtils.isEmpty(cancelButtonText)){
                binding.titleText.setVisibility(VISIBLE);
                binding.titleText.setText(cancelButtonText);
                binding.titleText.setOnClickListener(this);
            } else {

                binding.titleText.setVisibility(GONE);
            }
        } else {
            binding.titleText.setVisibility(GONE);
        }


        // Each hidden button adds one button height to the message cap. With both hidden, the cap
        // is the base height plus two button heights.
        int maxHeightPx = (int) context.getResources().getDimension(R.dimen.alert_msg_view_max_height);

        if(binding.negativeText.getVisibility() == GONE){
            maxHeightPx += (int) context.getResources().getDimension(R.dimen.alert_msg_view_btn_height);
        }

        if(binding.titleText.getVisibility() == GONE){
            maxHeightPx += (int) context.getResources().getDimension(R.dimen.alert_msg_view_btn_height);
        }
        binding.messageText.setMaxHeight(maxHeightPx);
        // With no buttons at all, the message gets a bottom margin. The margin is written into its
        // existing layout params.
        if(binding.negativeText.getVisibility() == GONE && binding.titleText.getVisibility() == GONE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.messageText.getLayoutParams();
            params.bottomMargin = (int) context.getResources().getDimension(R.dimen.alert_msg_view_bottom_margin);
        }
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.alert_view_footer_apper);
        binding.contentPanel.startAnimation(animation);

    }

    @Override
    public void onClick(View view) {
        // Taps on the message do nothing. The root and cancel close as cancel (type 2), and ok
        // closes as type 1.
        switch (view.getId()){
            case R.id.msg_tv:
                break;
            case R.id.layout_root:
            case R.id.cancel_tv:
                dismiss(2);
                break;
            case R.id.ok_tv:
                dismiss(1);
                break;
            default:

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;

        // Back counts as cancel and is consumed; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss(2);
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }
}
