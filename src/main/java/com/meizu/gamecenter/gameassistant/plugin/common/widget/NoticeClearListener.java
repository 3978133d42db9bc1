/*
 * Animation listener for a TipNoticeTextView that empties its notice text when the animation it is
 * attached to ends, so no stale notice lingers; start and repeat events are ignored.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.view.animation.Animation;

class NoticeClearListener implements Animation.AnimationListener {

    final TipNoticeTextView noticeView;

    NoticeClearListener(TipNoticeTextView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        noticeView.noticeText.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
