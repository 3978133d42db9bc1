/*
 * Builds and starts Android property animations on views: a two-view card flip, a scale bounce,
 * and a scale-out and scale-in that the flip's listener uses. Each method creates fresh
 * ObjectAnimators, chains them in an AnimatorSet and starts it at once, so nothing is kept between
 * calls. Cubic PathInterpolator easing is applied only on API 21 and above, where that class
 * exists; older devices keep each animator's default interpolator. flipCard attaches
 * FlipUpdateListener to swap which view is visible mid-turn, and FlipAnimatorListener to shrink
 * and regrow a third card view around the whole flip.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

public class ViewAnimations {

    /**
     * The flip runs in three stages, with the from and to views turning in parallel within each.
     * Stage one (200 ms) nudges from from 0 to -5 and to from -180 to -185. Stage two (300 ms
     * each) swings from to -188 and to to -368. Stage three settles from at -180 (200 ms) and to
     * at -360 (300 ms). The set therefore lasts 200+300+300 = 800 ms, and to ends at -360, which
     * looks the same as 0.
     */
    public static void flipCard(View from, View to, View cardView) {
        ObjectAnimator fa1 = ObjectAnimator.ofFloat(from, "rotationY", 0.0f, -5f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fa1.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.8f, 1.0f));
        fa1.setDuration(200);

        ObjectAnimator fa2 = ObjectAnimator.ofFloat(to, "rotationY", -180.0f, -185f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fa2.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.8f, 1.0f));
        fa2.setDuration(200);

        ObjectAnimator fa3 = ObjectAnimator.ofFloat(from, "rotationY", -5.0f, -188f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fa3.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        fa3.setDuration(300);
        // Only this stage carries the visibility swap, because it is the one in which from crosses
        // -90.
        fa3.addUpdateListener(new FlipUpdateListener(from, to));

        ObjectAnimator fa4 = ObjectAnimator.ofFloat(to, "rotationY", -185.0f, -368f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fa4.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        fa4.setDuration(300);

        ObjectAnimator fa5 = ObjectAnimator.ofFloat(from, "rotationY", -188f, -180f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fa5.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.7f, 1.0f));
        fa5.setDuration(200);

        ObjectAnimator fa6 = ObjectAnimator.ofFloat(to, "rotationY", -368f, -360f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fa6.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        fa6.setDuration(300);

        AnimatorSet as = new AnimatorSet();
        as.play(fa1).with(fa2);
        // Through before(), stage two waits for fa2 to end; since fa1 and fa2 both last 200 ms and
        // start together, they also end together.
        as.play(fa2).before(fa3);
        as.play(fa3).with(fa4);
        as.play(fa4).before(fa5);
        as.play(fa5).with(fa6);
        // The card view shrinks over the set's first 200 ms and grows again only when the whole
        // set ends or is cancelled.
        as.addListener(new FlipAnimatorListener(cardView));
        as.start();
    }

    /**
     * Pops the view in from nothing: each axis scales from 0 to 1.04, then down to 0.98, then to
     * 1.0, with X and Y running together at 200 ms per step, 600 ms in all. The view starts from
     * scale 0 whatever its current scale is.
     */
    public static void bounce(View view) {

        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.04f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scaleXUp.setInterpolator(new PathInterpolator(0.1f, 0.0f, 0.45f, 1.0f));
        scaleXUp.setDuration(200);

        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.04f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scaleYUp.setInterpolator(new PathInterpolator(0.1f, 0.0f, 0.45f, 1.0f));
        scaleYUp.setDuration(200);

        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.04f, 0.98f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scaleXDown.setInterpolator(new PathInterpolator(0.25f, 0.0f, 0.7f, 1.0f));
        scaleXDown.setDuration(200);

        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", 1.04f, 0.98f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scaleYDown.setInterpolator(new PathInterpolator(0.25f, 0.0f, 0.7f, 1.0f));
        scaleYDown.setDuration(200);

        ObjectAnimator scaleXSettle = ObjectAnimator.ofFloat(view, "scaleX", 0.98f, 1.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scaleXSettle.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.6f, 1.0f));
        scaleXSettle.setDuration(200);

        ObjectAnimator scaleYSettle = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scaleYSettle.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.6f, 1.0f));
        scaleYSettle.setDuration(200);

        // the rotation animators below are built but not added to the played set
        ObjectAnimator rotateStart = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, -5f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rotateStart.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.8f, 1.0f));
        rotateStart.setDuration(200);

        ObjectAnimator rotateFlip = ObjectAnimator.ofFloat(view, "rotationY", -5.0f, 188f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rotateFlip.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        rotateFlip.setDuration(300);

        ObjectAnimator rotateSettle = ObjectAnimator.ofFloat(view, "rotationY", 180.0f, 188f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rotateSettle.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.7f, 1.0f));
        rotateSettle.setDuration(200);

        AnimatorSet as = new AnimatorSet();
        as.play(scaleXUp).with(scaleYUp);
        as.play(scaleYUp).before(scaleXDown);
        as.play(scaleXDown).with(scaleYDown);
        as.play(scaleYDown).before(scaleXSettle);
        as.play(scaleXSettle).with(scaleYSettle);
        as.start();
    }

    public static void shrink(View view) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            oa1.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
            oa2.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
        }
        AnimatorSet as = new AnimatorSet();
        as.play(oa1).with(oa2);
        // The set's duration overrides each child's, so both axes run for exactly 200 ms.
        as.setDuration(200);
        as.start();
    }

    public static void grow(View view) {
        // Grow always starts from scale 0, so calling it on a view that is not already shrunk
        // makes that view snap to zero first.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            oa1.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
            oa2.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
        }
        AnimatorSet as = new AnimatorSet();
        as.play(oa1).with(oa2);
        as.setDuration(200);
        as.start();
    }

}
