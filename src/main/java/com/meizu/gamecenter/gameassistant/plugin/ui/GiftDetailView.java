/*
 * Shows a gift's details as a dialog with two card faces: a front face for claiming and a back
 * face that shows the code and usage tips and copies the code. show2 fills both faces from the
 * same gift item, then picks which face is visible by status. onClick claims the gift through
 * GiftHelper, refills the back face from the returned item and flips to it. Each face runs its own
 * once-a-second Timer that counts down a remaining-seconds field and posts the text update to the
 * UI thread, and hide cancels both. A listener set with setOnReceiveGiftListener hears each claim
 * result after the view has updated itself.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.GiftDetailBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftStatus;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftHelper;
import com.meizu.gamecenter.gameassistant.plugin.util.ViewAnimator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 礼包详情界面
 */
public class GiftDetailView extends BaseDialog<GiftDetailBinding> implements View.OnClickListener {

    /**
     * Gift shown by both faces; set once in the constructor and read by show2 and the click
     * handlers, while onSuccess fills the back face from the item it receives instead.
     */
    private GiftItem giftItem;
    /**
     * Seconds left on the front face; seeded from valid_second and decremented by drawTimer, so it
     * reaches -1 on the tick that ends the countdown.
     */
    private long drawRemainSeconds;
    /**
     * Seconds left on the back face, kept the same way by copyTimer.
     */
    private long copyRemainSeconds;
    /**
     * Non-null only while a front countdown runs; setting it to null is also how a tick already
     * queued learns to stop.
     */
    private Timer drawTimer;
    private Timer copyTimer;
    /**
     * Optional; while null, claim results only update this view and go nowhere else.
     */
    private GiftHelper.GiftCallback receiveListener;

    public GiftDetailView(Context context, String packageName, GiftItem giftItem) {
        super(context, packageName);
        // Kept in name because claimGift is given this package name on each claim.
        this.name = packageName;
        this.giftItem = giftItem;
        // Runs after giftItem is assigned, so the binding receives the item rather than null.
        initWindow(context);
    }

    /**
     * Fills the front face, then picks the button state by status. The button starts as an enabled
     * claim button; WASH changes only its label, while SOLD_OUT and an unfinished manual condition
     * also disable it. A null item leaves the face untouched.
     */
    private void fillDrawView(GiftItem giftItem) {
        if(giftItem == null){
            return ;
        }
        binding.giftButton.setText(context.getString(R.string.gift_draw));
        binding.giftButton.setBackground(context.getResources().getColor(R.color.color_tomato_btn_normal));
        binding.giftTitle.setText(giftItem.name);
        binding.remainTime.setText(GiftItem.giftRemainTimeFormat(context, giftItem.valid_second));
        binding.remainTime.setVisibility(View.VISIBLE);
        binding.giftDetailsText.setText(giftItem.content);
        binding.giftDetailsText.setVisibility(View.VISIBLE);
        // Only a positive time starts the countdown; zero or less keeps the formatted text and
        // sets its size from gift_details_btn_size instead.
        if (giftItem.valid_second > 0) {
            drawRemainSeconds = giftItem.valid_second;
            startDrawCountdown();
        } else {
            binding.remainTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.gift_details_btn_size));
        }
        binding.giftTipsText.setVisibility(View.GONE);
        // The code line shows only for a non-empty code; the label and code are joined with no
        // separator.
        if (!TextUtils.isEmpty(giftItem.code)) {
            binding.giftCode.setVisibility(View.VISIBLE);
            binding.giftCode.setText(context.getString(R.string.gift_cdkey) + giftItem.code);
        } else {
            binding.giftCode.setVisibility(View.GONE);
        }
        // Order matters: a SOLD_OUT item never reaches the manual check, and any other status
        // keeps the enabled claim button set above.
        if (giftItem.getStatus() == GiftStatus.WASH) {
            binding.giftButton.setText(context.getString(R.string.gift_wash));
        } else if (giftItem.getStatus() == GiftStatus.SOLD_OUT) {
            binding.giftButton.setText(context.getString(R.string.gift_drew_out));
            binding.giftButton.setBackground(context.getResources().getColor(R.color.color_tomato_btn_disable));
            binding.giftButton.setEnabled(false);
        } else if (giftItem.isManualNotComplete()) {
            binding.giftButton.setText(context.getString(R.string.gift_to_collect));
            binding.giftButton.setBackground(context.getResources().getColor(R.color.color_tomato_btn_disable));
            binding.giftButton.setEnabled(false);
        }

    }

    /**
     * Fills the back face the same way, adds the direction as a tip and ends with the wash or use
     * hint. It is also called from onSuccess with the item passed there.
     */
    private void fillCopyView(GiftItem giftItem) {
        if (giftItem == null) {
            return;
        }
        binding.secondaryButton.setText(context.getString(R.string.gift_copy_and_in));
        binding.giftTitleFlip.setText(giftItem.name);
        binding.remainTimeFlip.setText(GiftItem.giftRemainTimeFormat(context, giftItem.valid_second));
        binding.giftDetailsTextFlip.setText(giftItem.content);
        if (giftItem.valid_second > 0) {
            copyRemainSeconds = giftItem.valid_second;
            startCopyCountdown();
        } else {
            binding.remainTimeFlip.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.gift_details_btn_size));
        }
        // An empty direction hides the tip line; this branch never makes it visible again.
        if (!TextUtils.isEmpty(giftItem.direction)) {
            binding.giftTipsTextFlip.setText(context.getString(R.string.gift_tips) + giftItem.direction);
        } else {
            binding.giftTipsTextFlip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(giftItem.code)) {
            binding.giftCodeFlip.setVisibility(View.VISIBLE);
            binding.giftCodeFlip.setText(context.getString(R.string.gift_cdkey) + giftItem.code);
        } else {
            binding.giftCodeFlip.setVisibility(View.GONE);
        }
        setUseOrWashTipText(giftItem);
    }

    /**
     * Replaces any running front timer, then ticks every 1000 ms starting one second after the
     * call. Each tick decrements on the timer thread and posts the text update to the UI thread.
     * With valid_second 2 the display shows 1, 0, then -1 formatted, at which point the label
     * becomes overdue and the timer is cancelled.
     */
    private void startDrawCountdown() {
        if(drawTimer != null){
            drawTimer.cancel();
            drawTimer = null;
        }
        drawTimer = new Timer();
        drawTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A tick that fires after cancellation sees null here and stops without changing
                // the count.
                if(drawTimer == null){
                    return ;
                }
                --drawRemainSeconds;
                binding.giftButton.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.remainTime.setText(GiftItem.giftRemainTimeFormat(context, drawRemainSeconds));
                        // Stops one tick after zero, so the zero value stays on screen for a full
                        // second.
                        if(drawRemainSeconds < 0){
                            binding.giftButton.setText(R.string.gift_overdue);
                            // Checked again because hide may already have cancelled and cleared
                            // the timer before this runnable ran.
                            if(drawTimer != null) {
                                drawTimer.cancel();
                                drawTimer = null;
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Same countdown for the back face, driving copyRemainSeconds and the secondary button.
     */
    private void startCopyCountdown() {
        if(copyTimer != null){
            copyTimer.cancel();
            copyTimer = null;
        }

        copyTimer = new Timer();
        copyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(copyTimer == null){
                    return ;
                }
                --copyRemainSeconds;
                binding.secondaryButton.post(new Runnable() {
                    public void run() {
                        binding.remainTimeFlip.setText(GiftItem.giftRemainTimeFormat(context, copyRemainSeconds));
                        if(copyRemainSeconds <  0){
                            binding.secondaryButton.setText(R.string.gift_overdue);
                            if(copyTimer != null) {
                                copyTimer.cancel();
                                copyTimer = null;
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void show2() {
        super.show2();
        // Both faces are filled every time, so both countdowns start for a positive valid_second
        // even though one face is hidden.
        fillDrawView(giftItem);
        fillCopyView(giftItem);
        // The back face is shown for VIEW, or for WASH once the gift is received; every other case
        // shows the front face.
        if(giftItem.getStatus() == GiftStatus.VIEW || (giftItem.getStatus() == GiftStatus.WASH && giftItem.isReceive())){
            binding.detailsPopviewLayout.setVisibility(View.INVISIBLE);
            binding.detailsPopviewLayoutFlip.setVisibility(View.VISIBLE);
        }else{
            binding.detailsPopviewLayoutFlip.setVisibility(View.INVISIBLE);
            binding.detailsPopviewLayout.setVisibility(View.VISIBLE);
        }
        // Resets the front face rotation to 0 before the bounce animation plays.
        binding.detailsPopviewLayout.setRotationY(0);
        ViewAnimator.bounce(binding.giftDetailsRoot);
    }

    /**
     * Cancels and clears both timers so no ticks run while hidden; show2 restarts them from
     * valid_second, not from where they stopped.
     */
    @Override
    public void hide() {
        super.hide();
        if(drawTimer != null) {
            drawTimer.cancel();
            drawTimer = null;
        }
        if(copyTimer != null) {
            copyTimer.cancel();
            copyTimer = null;
        }

    }

    /**
     * Closes the dialog, broadcasts the close action and shows the toast through the application
     * context, which outlives the dismissed dialog.
     */
    private void copyCodeAndClose() {
        dismiss();
        context.sendBroadcast(new Intent("com.flyme.systemuitools.gamemode.CLOSE_PRO_VIEW"));
        Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.gift_code_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the hint under the back face only for VIEW and WASH; other statuses leave it
     * untouched. VIEW with wash shows the time left in the wash window, VIEW with directType shows
     * a direct-exchange note, and WASH shows the player's queue position.
     */
    private void setUseOrWashTipText(GiftItem giftItem) {
        GiftStatus giftStatus = giftItem.getStatus();
        String tempTipsText = "";
        if (giftStatus == GiftStatus.VIEW || giftStatus == GiftStatus.WASH) {

            if (giftStatus == GiftStatus.VIEW) {
                if(giftItem.wash){
                    // Minutes since receive_time are floored and then subtracted from
                    // wash_time_limit; for example, a limit of 90 with 30.5 minutes elapsed gives
                    // 90 - 30 = 60.
                    int remainWashMins = giftItem.wash_time_limit - (int)Math.floor((System.currentTimeMillis() - giftItem.receive_time) / 60000.0F);
                    // Once the window is used up, the in-wash text replaces the count.
                    if(remainWashMins <= 0){
                        tempTipsText = context.getString(R.string.gift_in_wash);
                    }else{
                        String strWashTips = "";
                        // Under an hour it shows minutes; 60 or more shows hours rounded up, so 60
                        // gives 1 and 61 gives 2.
                        if(remainWashMins > 0 && remainWashMins < 60){
                            strWashTips = context.getString(R.string.gift_washing_min);
                            strWashTips = String.format(strWashTips, remainWashMins);
                        }else{
                            strWashTips = context.getString(R.string.gift_washing_hour);
                            strWashTips = String.format(strWashTips, (int) Math.ceil(remainWashMins / 60F));
                        }
                        tempTipsText = strWashTips;
                    }
                } else if (giftItem.directType) {
                    tempTipsText = context.getString(R.string.gift_direct_exchange);
                }
            } else {
                // WASH also reveals the separate in-wash use tip.
                binding.giftInWashUseTip.setVisibility(View.VISIBLE);
                // The player comes after the stored washers, so a stored 2 shows as 3; the item
                // itself is left unchanged.
                tempTipsText = context.getString(R.string.gift_wash_order);
                tempTipsText = String.format(tempTipsText, giftItem.wash_times + 1);
            }

            // Only a non-empty text makes the hint visible; nothing here hides it.
            if (!TextUtils.isEmpty(tempTipsText)) {
                binding.giftWashOrUseTips.setVisibility(View.VISIBLE);
                binding.giftWashOrUseTips.setText(tempTipsText);
            }
        }
    }

    /**
     * Hands the gift and this click handler to the data binding, which is how the layout's buttons
     * reach onClick.
     */
    public void initWindow(Context context) {
        binding.setGiftItem(giftItem);
        binding.setClickHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_detail_view;
    }

    /**
     * Dispatches by view id: close dismisses, the front button claims and the back button copies
     * the code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_detail_close_img:
                dismiss();
                break;

            case R.id.gift_btn:
                // Disabled while the claim is pending so repeated taps don't start more claims;
                // both callbacks enable it again.
                binding.giftButton.setEnabled(false);
                GiftHelper.GiftCallback callback = new GiftHelper.GiftCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        binding.giftButton.setEnabled(true);
                        if(receiveListener != null){
                            receiveListener.onError(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(GiftItem giftItem) {
                        binding.giftButton.setEnabled(true);
                        // Refills the back face from the returned item, makes it visible and runs
                        // the flip with the close button before notifying the listener.
                        fillCopyView(giftItem);
                        binding.detailsPopviewLayoutFlip.setRotationY(0);
                        binding.detailsPopviewLayout.setVisibility(View.INVISIBLE);
                        binding.detailsPopviewLayoutFlip.setVisibility(View.VISIBLE);
                        ViewAnimator.flipCard(binding.detailsPopviewLayout, binding.detailsPopviewLayoutFlip, binding.closeButton);
                        if(receiveListener != null){
                            receiveListener.onSuccess(giftItem);
                        }
                    }
                };

                GiftHelper.claimGift(context, giftItem, name, callback,"detail_view");
                break;

            case R.id.gift_btn_flip:
                // The check is on package_name, not on code; when package_name is empty the tap
                // does nothing.
                if (!TextUtils.isEmpty(giftItem.package_name)) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, giftItem.code);
                    clipboardManager.setPrimaryClip(clipData);
                    copyCodeAndClose();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops results from being passed on.
     */
    public void setOnReceiveGiftListener(GiftHelper.GiftCallback receiveListener){
        this.receiveListener = receiveListener;
    }
}
