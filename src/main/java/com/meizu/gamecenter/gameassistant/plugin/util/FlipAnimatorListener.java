/*
 * Listener that ViewAnimations.flipCard attaches to its flip set: the card view shrinks to zero
 * scale as the flip starts and grows back when it ends.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.animation.Animator;
import android.view.View;

final class FlipAnimatorListener implements Animator.AnimatorListener {

    final View view;

    FlipAnimatorListener(View view) {
        super();
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        ViewAnimations.shrink(view);
    }

    public void onAnimationEnd(Animator animation) {
        ViewAnimations.grow(view);
    }

    /**
     * A cancel also regrows the view, so an interrupted flip does not leave it at zero scale.
     */
    public void onAnimationCancel(Animator animation) {
        ViewAnimations.grow(view);
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
