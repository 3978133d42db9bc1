/*
 * Delayed step of a TipNoticeTextView notice: unless the owning notice runnable was cancelled in
 * the meantime, it animates the notice text out and the tip text back in.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

class DelayedExitRunnable implements Runnable {

    final TipNoticeTextView.NoticeRunnable noticeRunnable;

    DelayedExitRunnable(TipNoticeTextView.NoticeRunnable noticeRunnable) {
        this.noticeRunnable = noticeRunnable;
    }

    @Override
    public void run() {
        if (!noticeRunnable.cancelled) {
            noticeRunnable.owner.noticeText.startAnimation(noticeRunnable.owner.noticeExitAnim);
            noticeRunnable.owner.tipText.startAnimation(noticeRunnable.owner.tipEnterAnim);
        }
    }
}
