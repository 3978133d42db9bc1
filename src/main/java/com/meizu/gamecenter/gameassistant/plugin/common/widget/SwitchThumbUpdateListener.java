/*
 * Update listener that moves a Switch's thumb to each Float value its ValueAnimator emits;
 * animators producing other types make the cast fail.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.animation.ValueAnimator;

class SwitchThumbUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final Switch switchWidget;

    SwitchThumbUpdateListener(Switch switchWidget) {
        this.switchWidget = switchWidget;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switchWidget.setThumbPosition((Float) valueAnimator.getAnimatedValue());
    }
}
