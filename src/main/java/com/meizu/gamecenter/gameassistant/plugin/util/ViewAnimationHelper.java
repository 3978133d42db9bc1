/*
 * Builds and immediately starts property animations on views: a scale pop that overshoots and
 * settles, and a flip that turns a front and a back view together. Each call creates fresh
 * ObjectAnimators chained in an AnimatorSet, so nothing is kept between calls. A cubic
 * PathInterpolator is set only on API 21 and above, where that class exists. Older devices use the
 * animator's default easing. Starting an animator needs a thread with a Looper, normally the UI
 * thread.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

public class ViewAnimationHelper {

    public void playScaleAnimation(View currentView) {
        // Starting from 0 hides the view on the first frame. It then grows past full size to 1.04,
        // dips to 0.98 and settles at 1, giving a small bounce around the final size.
        ObjectAnimator scaleAnimatorX1 = ObjectAnimator.ofFloat(currentView, "scaleX", 0, 1.04f);
        if (Build.VERSION.SDK_INT >= 21) {
            // PathInterpolator(x1, y1, x2, y2) is a cubic Bézier from (0,0) to (1,1). These
            // control points give a fast start and a slow finish for the growth.
            scaleAnimatorX1.setInterpolator(new PathInterpolator(0.1f, 0, 0.45f, 1));
        }
        scaleAnimatorX1.setDuration(200);

        ObjectAnimator scaleAnimatorY1 = ObjectAnimator.ofFloat(currentView, "scaleY", 0, 1.04f);
        if (Build.VERSION.SDK_INT >= 21) {
            scaleAnimatorY1.setInterpolator(new PathInterpolator(0.1f, 0, 0.45f, 1));
        }
        scaleAnimatorY1.setDuration(200);

        ObjectAnimator scaleAnimatorX2 = ObjectAnimator.ofFloat(currentView, "scaleX", 1.04f, 0.98f);
        if (Build.VERSION.SDK_INT >= 21) {
            scaleAnimatorX2.setInterpolator(new PathInterpolator(0.25f, 0, 0.7f, 1));
        }
        scaleAnimatorX2.setDuration(200);

        ObjectAnimator scaleAnimatorY2 = ObjectAnimator.ofFloat(currentView, "scaleY", 1.04f, 0.98f);
        if (Build.VERSION.SDK_INT >= 21) {
            scaleAnimatorY2.setInterpolator(new PathInterpolator(0.25f, 0, 0.7f, 1));
        }
        scaleAnimatorY2.setDuration(200);

        ObjectAnimator scaleAnimatorX3 = ObjectAnimator.ofFloat(currentView, "scaleX", 0.98f, 1f);
        if (Build.VERSION.SDK_INT >= 21) {
            scaleAnimatorX3.setInterpolator(new PathInterpolator(0.3f, 0, 0.6f, 1));
        }
        scaleAnimatorX3.setDuration(200);

        ObjectAnimator scaleAnimatorY3 = ObjectAnimator.ofFloat(currentView, "scaleY", 0.98f, 1f);
        if (Build.VERSION.SDK_INT >= 21) {
            scaleAnimatorY3.setInterpolator(new PathInterpolator(0.3f, 0, 0.6f, 1));
        }
        scaleAnimatorY3.setDuration(200);

        ObjectAnimator rotationAnimatorY1 = ObjectAnimator.ofFloat(currentView, "rotationY", 0, -5);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY1.setInterpolator(new PathInterpolator(0.3f, 0, 0.8f, 1));
        }
        rotationAnimatorY1.setDuration(200);

        ObjectAnimator rotationAnimatorY2 = ObjectAnimator.ofFloat(currentView, "rotationY", -5, 188);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY2.setInterpolator(new PathInterpolator(0.3f, 0, 0.4f, 1));
        }
        rotationAnimatorY2.setDuration(300);

        ObjectAnimator rotationAnimatorY4 = ObjectAnimator.ofFloat(currentView, "rotationY", 180, 188);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY4.setInterpolator(new PathInterpolator(0.3f, 0, 0.7f, 1));
        }
        rotationAnimatorY4.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        // Resulting timeline: both axes grow 0 to 1.04 over 0 to 200 ms. Both axes shrink to 0.98
        // over 200 to 400 ms, then settle to 1 over 400 to 600 ms.
        animatorSet.play(scaleAnimatorY1).with(scaleAnimatorX1).before(scaleAnimatorX2);
        // Each play() returns a Builder anchored on its argument, so the chain links through
        // shared animators. X2 is placed after Y1, Y2 joins X2, X3 follows Y2, and Y3 joins X3.
        animatorSet.play(scaleAnimatorX2).with(scaleAnimatorY2);
        animatorSet.play(scaleAnimatorY2).before(scaleAnimatorX3);
        animatorSet.play(scaleAnimatorX3).with(scaleAnimatorY3);
        animatorSet.start();
    }

    /**
     * Rotates both views about the Y axis, keeping the back 180 degrees behind the front at each
     * phase boundary. The back starts turned away at -180 and ends facing the viewer at -360,
     * which looks the same as 0. The front ends at -180.
     */
    public void playFlipAnimation(View frontView, View backView, ValueAnimator.AnimatorUpdateListener updateListener) {

        //翻转第一面动画
        ObjectAnimator rotationAnimatorY11 = ObjectAnimator.ofFloat(frontView, "rotationY", 0, -5);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY11.setInterpolator(new PathInterpolator(0.3f, 0, 0.8f, 1));
        }
        rotationAnimatorY11.setDuration(200);

        // Main turn, from 200 to 500 ms. Only in this phase does the front pass -90 degrees,
        // edge-on to the viewer. updateListener is attached here alone, so the caller receives
        // each frame of this phase.
        ObjectAnimator rotationAnimatorY21 = ObjectAnimator.ofFloat(frontView, "rotationY", -5, -188);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY21.setInterpolator(new PathInterpolator(0.3f, 0, 0.4f, 1));
        }
        rotationAnimatorY21.setDuration(300);
        rotationAnimatorY21.addUpdateListener(updateListener);

        // Overshoots to -188, then eases back 8 degrees to -180, mirroring the back view's move
        // from -368 to -360.
        ObjectAnimator rotationAnimatorY41 = ObjectAnimator.ofFloat(frontView, "rotationY", -188, -180);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY41.setInterpolator(new PathInterpolator(0.3f, 0, 0.7f, 1));
        }
        rotationAnimatorY41.setDuration(200);

        //翻转第二面动画
        ObjectAnimator rotationAnimatorY12 = ObjectAnimator.ofFloat(backView, "rotationY", -180, -185);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY12.setInterpolator(new PathInterpolator(0.3f, 0, 0.8f, 1));
        }
        rotationAnimatorY12.setDuration(200);

        ObjectAnimator rotationAnimatorY22 = ObjectAnimator.ofFloat(backView, "rotationY", -185, -368);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY22.setInterpolator(new PathInterpolator(0.3f, 0, 0.4f, 1));
        }
        rotationAnimatorY22.setDuration(300);

        // Runs 300 ms with a different curve from the front's 200 ms settle, so the whole set ends
        // at 800 ms rather than 700.
        ObjectAnimator rotationAnimatorY42 = ObjectAnimator.ofFloat(backView, "rotationY", -368, -360);
        if (Build.VERSION.SDK_INT >= 21) {
            rotationAnimatorY42.setInterpolator(new PathInterpolator(0.3f, 0, 0.4f, 1));
        }
        rotationAnimatorY42.setDuration(300);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // Timeline: from 0 to 200 ms the front goes to -5 and the back to -185 together. Both main
        // turns start at 200 ms, and both settles start at 500 ms.
        animatorSet1.play(rotationAnimatorY11).with(rotationAnimatorY12);
        animatorSet1.play(rotationAnimatorY12).before(rotationAnimatorY21);
        animatorSet1.play(rotationAnimatorY21).with(rotationAnimatorY22);
        animatorSet1.play(rotationAnimatorY22).before(rotationAnimatorY41);
        animatorSet1.play(rotationAnimatorY41).with(rotationAnimatorY42);
        animatorSet1.start();
    }
}
