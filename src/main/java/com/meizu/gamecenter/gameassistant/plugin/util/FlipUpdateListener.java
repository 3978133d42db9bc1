/*
 * Per-frame listener on flipCard's main swing of the front view: once its rotationY drops below
 * -90 degrees, the front view is hidden and the back view is shown.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.animation.ValueAnimator;
import android.view.View;

final class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final View fromView;
    final View toView;

    FlipUpdateListener(View from, View to){
        fromView = from;
        toView = to;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        // This stays true on every later frame, so the same visibilities are set again each time,
        // with no further effect.
        if (v < -90){
            fromView.setVisibility(View.INVISIBLE);
            toView.setVisibility(View.VISIBLE);
        }
    }
}
