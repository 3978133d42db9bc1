/*
 * Floating gift card with a front face for claiming and a back face showing the code and usage
 * tips. show2 fills both faces, shows the back one if the gift was already claimed, and starts
 * per-second countdowns from the gift's valid seconds; the timers run on their own threads,
 * decrement the shared seconds fields and post label updates to the UI thread. A claim click
 * disables the button and hands a GiftReceiveHandler to the claim helper, which flips the card on
 * success. hide cancels both timers.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.GiftDetailViewBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.base.FloatingView;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftClaimHelper;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftClaimHelper.GiftClaimCallback;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;
import com.meizu.gamecenter.gameassistant.plugin.util.ViewAnimations;

import java.util.Timer;

public class GiftDetailView extends FloatingView<GiftDetailViewBinding>
        implements View.OnClickListener {
    private GiftItem giftItem;

    /**
     * Package-visible so the timer tasks and updater can read and clear them; a null timer tells a
     * pending tick to do nothing.
     */
    Timer validTimer;
    Timer codeTimer;
    /**
     * Decremented on the timer threads and read on the UI thread by the posted updates.
     */
    long validSecondsLeft;
    long codeSecondsLeft;

    GiftClaimCallback receiveCallback;

    public GiftDetailView(Context context, String title, GiftItem gift) {
        super(context, title);

        this.title = title;
        giftItem = gift;

        initWindow(context);
    }

    public void setOnReceiveGiftListener(GiftClaimCallback listener) {
        receiveCallback = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_detail_view;
    }

    public void initWindow(Context context) {
        binding.setClickListener(this);
    }

    @Override
    public void show2() {
        super.show2();

        // Both faces are filled on every show, so the back face is ready when a claimed gift
        // opens; each fill also restarts its countdown.
        showGiftDraw(giftItem);
        showGiftCopy(giftItem);
        if (giftItem.isReceive()) {
            binding.detailsPopviewLayout.setVisibility(INVISIBLE);
            binding.detailsPopviewLayoutFlip.setVisibility(VISIBLE);
        } else {
            binding.detailsPopviewLayoutFlip.setVisibility(INVISIBLE);
            binding.detailsPopviewLayout.setVisibility(VISIBLE);
        }
        // Clears any Y rotation on the front face so it is drawn facing forward.
        binding.detailsPopviewLayout.setRotationY(0);

        ViewAnimations.bounce(binding.rootLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift_btn:
                // Disabled until GiftReceiveHandler re-enables it on success or failure, so
                // another tap cannot start a second claim in the meantime.
                binding.primaryButton.setEnabled(false);

                GiftClaimHelper.claimFreeGift(context, giftItem, title,
                        new GiftReceiveHandler(this));

                StatsManager.newEvent().setEventName("click_get_gift")
                        .put("gift_id", Integer.toString(giftItem.id))
                        .put("gift_name", giftItem.name).send();
                break;
            case R.id.gift_btn_flip:
                // Copying happens only when the gift has a package name; then the code goes to the
                // clipboard as plain text and the card closes with a broadcast.
                if (!TextUtils.isEmpty(giftItem.package_name)) {
                    ClipboardManager cmb = (ClipboardManager)
                            context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, giftItem.code);
                    cmb.setPrimaryClip(mClipData);

                    closeAndNotify();
                }
                break;
            case R.id.gift_detail_close_img:
                close();
                break;
        }
    }

    /**
     * 翻开礼包的正面, 领取礼包
     */
    private void showGiftDraw(GiftItem item) {
        // A null gift leaves the front face as it was.
        if (item == null) {
            return;
        }

        binding.primaryButton.setText(context.getString(R.string.gift_draw));
        binding.primaryButton
                .setBackground(context.getResources().getColor(R.color.color_tomato_btn_normal));
        binding.giftTitle.setText(item.name);
        binding.remainTime.setText(GiftItem.giftRemainTimeFormat(context, item.valid_second));
        binding.remainTime.setVisibility(View.VISIBLE);
        binding.giftDetailsText.setText(item.content);
        binding.giftDetailsText.setVisibility(View.VISIBLE);

        // A positive validity starts the per-second countdown; zero or less keeps the static text
        // and only resizes it.
        if (item.valid_second > 0) {
            validSecondsLeft = item.valid_second;
            startValidCountdown();
        } else {
            binding.remainTime
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.gift_details_btn_size));
        }
        // 正面不显示使用说明
        binding.giftTipsText.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.code)) {
            binding.giftCode.setVisibility(View.VISIBLE);
            binding.giftCode.setText(context.getString(R.string.gift_cdkey) + item.code);
        } else {
            binding.giftCode.setVisibility(View.GONE);
        }

        // Checked last, so an exhausted gift overrides the draw text and color set above and
        // leaves the button disabled.
        if (item.remnant_code <= 0) {
            binding.primaryButton.setText(context.getString(R.string.gift_drew_out));
            binding.primaryButton
                    .setBackground(
                            context.getResources().getColor(R.color.color_tomato_btn_disable));
            binding.primaryButton.setEnabled(false);
        }
    }

    /**
     * 领取礼包后再次点开或者翻转时, 显示礼包的背面
     */
    void showGiftCopy(GiftItem item) {
        // Package-visible because GiftReceiveHandler refills the back face with the claimed gift
        // after a successful claim.
        if (item == null) {
            return;
        }

        binding.secondaryButton.setText(context.getString(R.string.gift_copy_and_in));
        binding.giftTitleFlip.setText(item.name);
        binding.remainTimeFlip.setText(GiftItem
                .giftRemainTimeFormat(context, item.valid_second));
        binding.giftDetailsTextFlip.setText(item.content);

        // Same rule as the front face: a positive validity restarts the code countdown, otherwise
        // the label is only resized.
        if (item.valid_second > 0) {
            codeSecondsLeft = item.valid_second;
            startCodeCountdown();
        } else {
            binding.remainTimeFlip.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen.gift_details_btn_size));
        }

        // An empty direction hides the tips line.
        if (!TextUtils.isEmpty(item.direction)) {
            binding.giftTipsTextFlip
                    .setText(context.getString(R.string.gift_tips) + item.direction);
        } else {
            binding.giftTipsTextFlip.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.code)) {

            binding.giftCodeFlip.setVisibility(View.VISIBLE);
            binding.giftCodeFlip.setText(context.getString(R.string.gift_cdkey) + item.code);
        } else {
            binding.giftCodeFlip.setVisibility(View.GONE);
        }
    }

    private void startValidCountdown() {
        // Any running timer is cancelled first, so showing the card again does not leave an old
        // timer ticking the same field alongside the new one.
        if (validTimer != null) {
            validTimer.cancel();
            validTimer = null;
        }

        validTimer = new Timer();
        // First tick after one second, then every second, on the Timer's own background thread.
        validTimer.schedule(new GiftValidCountdownTask(this), 1000, 1000);
    }

    private void startCodeCountdown() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }

        codeTimer = new Timer();
        codeTimer.schedule(new GiftCodeCountdownTask(this), 1000, 1000);
    }

    private void closeAndNotify() {
        close();

        // Closes the card first, then sends a broadcast with a fixed action.
        context.sendBroadcast(new Intent("com.flyme.systemuitools.gamemode.CLOSE_PRO_VIEW"));
    }

    @Override
    public void hide() {
        super.hide();

        // Cancelling and nulling both timers stops further ticks, and a task that runs after this
        // sees null and skips its update.
        if (validTimer != null) {
            validTimer.cancel();
            validTimer = null;
        }
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
}
