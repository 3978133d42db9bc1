/*
 * Animator update listener that passes each animated Float value to the Switch's setThumbPosition
 * so the thumb follows the animation; the animator must produce Float values or the cast fails.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.animation.ValueAnimator;

class SwitchThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final Switch switchWidget;

    SwitchThumbAnimationListener(Switch switchWidget) {
        this.switchWidget = switchWidget;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switchWidget.setThumbPosition((Float) valueAnimator.getAnimatedValue());
    }
}
