/*
 * Plays short property animations on Views. show and hide scale a view on both axes between 0 and
 * 1; flipCard turns one card face away and another into view around the Y axis; bounce pops a view
 * past full size and then settles it. Each method builds ObjectAnimators, ties them together in an
 * AnimatorSet and starts it without waiting. PathInterpolator easing curves are set only on API 21
 * and above, so older releases keep the default interpolator.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

public class ViewAnimator {

    /**
     * Grows the view from nothing to full size in 200 ms, with X and Y scaled together.
     * setDuration on the set applies that length to each child animator.
     */
    public static void show(View view) {
        ObjectAnimator scaleXAnimUp = ObjectAnimator.ofFloat(view, "scaleX",
                0.0f, 1.00f);
        // PathInterpolator takes cubic Bézier control points, here (0.35, 0) and (0.3, 1), for an
        // ease-in-out curve.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleXAnimUp.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
        }
        ObjectAnimator scaleYAnimUp = ObjectAnimator.ofFloat(view, "scaleY",
                0.0f, 1.00f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleYAnimUp.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
        }
        AnimatorSet animUpSet = new AnimatorSet();
        animUpSet.play(scaleXAnimUp).with(scaleYAnimUp);

        animUpSet.setDuration(200);
        animUpSet.start();
    }

    /**
     * Mirror of show: scales from full size to zero in 200 ms on the same curve. The view's
     * visibility is not changed; it is only drawn at scale 0.
     */
    public static void hide(View view) {
        ObjectAnimator scaleXAnimUp = ObjectAnimator.ofFloat(view, "scaleX",
                1.00f, 0.0f);
        ObjectAnimator scaleYAnimUp = ObjectAnimator.ofFloat(view, "scaleY",
                1.00f, 0.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleXAnimUp.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
            scaleYAnimUp.setInterpolator(new PathInterpolator(0.35f, 0.0f, 0.3f, 1.0f));
        }
        AnimatorSet animUpSet = new AnimatorSet();
        animUpSet.play(scaleXAnimUp).with(scaleYAnimUp);

        animUpSet.setDuration(200);
        animUpSet.start();
    }

    /**
     * Both faces rotate in three phases. First, for 200 ms, show turns 0 to -5 while hide turns
     * -180 to -185. Next, for 300 ms, show turns -5 to -188 while hide turns -185 to -368. Last,
     * show settles to -180 in 200 ms while hide settles to -360 in 300 ms, about 800 ms in all.
     * hide ends at -360, which faces the same way as 0, and show ends at -180, turned away.
     */
    public static void flipCard(final View show, final View hide, final View target) {
        ObjectAnimator rotationYAnim1 = ObjectAnimator.ofFloat(show, "rotationY",
                0.00f, -5.00f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim1.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.8f, 1.0f));
        }
        rotationYAnim1.setDuration(200);

        ObjectAnimator rotationYAnim2 = ObjectAnimator.ofFloat(hide, "rotationY",
                -180f, -185f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim2.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.8f, 1.0f));
        }
        rotationYAnim2.setDuration(200);

        final ObjectAnimator rotationYAnim3 = ObjectAnimator.ofFloat(show, "rotationY",
                -5.00f, -188.00f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim3.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        }
        rotationYAnim3.setDuration(300);

        // The faces swap once show passes -90 degrees, where it stands edge-on. hide is only made
        // visible here, so it is seen from the start unless the caller has hidden it beforehand.
        // The same swap repeats on every later frame with no further effect.
        rotationYAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value < -90) {
                    show.setVisibility(View.INVISIBLE);
                    hide.setVisibility(View.VISIBLE);
                }
            }
        });

        ObjectAnimator rotationYAnim4 = ObjectAnimator.ofFloat(hide, "rotationY",
                -185.00f, -368f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim4.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        }
        rotationYAnim4.setDuration(300);

        ObjectAnimator rotationYAnim5 = ObjectAnimator.ofFloat(show, "rotationY",
                -188f, -180f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim5.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.7f, 1.0f));
        }
        rotationYAnim5.setDuration(200);

        ObjectAnimator rotationYAnim6 = ObjectAnimator.ofFloat(hide, "rotationY",
                -368f, -360f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim6.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        }
        rotationYAnim6.setDuration(300);

        AnimatorSet animSet = new AnimatorSet();
        // with runs two animators together, and before starts the next one after one ends. Each
        // pair shares a start, so phase 2 waits for rotationYAnim2 and phase 3 waits for
        // rotationYAnim4.
        animSet.play(rotationYAnim1).with(rotationYAnim2);
        animSet.play(rotationYAnim2).before(rotationYAnim3);

        animSet.play(rotationYAnim3).with(rotationYAnim4);
        animSet.play(rotationYAnim4).before(rotationYAnim5);
        animSet.play(rotationYAnim5).with(rotationYAnim6);

        // target is scaled out when the flip starts and scaled back in when the set ends or is
        // cancelled.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hide(target);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                show(target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                show(target);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
    }

    /**
     * Scales target on both axes from 0 up to 1.04, then down to 0.98, then back to 1, at 200 ms
     * per step and about 600 ms in all. The result overshoots full size before it settles.
     */
    public static void bounce(final View target) {
        float scale1 = 1.04f;
        float scale2 = 0.98f;
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(target, "scaleX",
                0.00f, scale1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleXAnim1.setInterpolator(new PathInterpolator(0.1f, 0.0f, 0.45f, 1.0f));
        }
        scaleXAnim1.setDuration(200);

        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(target, "scaleY",
                0.00f, scale1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleYAnim1.setInterpolator(new PathInterpolator(0.1f, 0.0f, 0.45f, 1.0f));
        }
        scaleYAnim1.setDuration(200);


        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(target, "scaleX",
                scale1, scale2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleXAnim2.setInterpolator(new PathInterpolator(0.25f, 0.0f, 0.7f, 1.0f));
        }
        scaleXAnim2.setDuration(200);

        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(target, "scaleY",
                scale1, scale2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleYAnim2.setInterpolator(new PathInterpolator(0.25f, 0.0f, 0.7f, 1.0f));
        }
        scaleYAnim2.setDuration(200);


        ObjectAnimator scaleXAnim3 = ObjectAnimator.ofFloat(target, "scaleX",
                scale2, 1.00f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleXAnim3.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.6f, 1.0f));
        }
        scaleXAnim3.setDuration(200);

        ObjectAnimator scaleYAnim3 = ObjectAnimator.ofFloat(target, "scaleY",
                scale2, 1.00f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleYAnim3.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.6f, 1.0f));
        }
        scaleYAnim3.setDuration(200);


        ObjectAnimator rotationYAnim1 = ObjectAnimator.ofFloat(target, "rotationY",
                0.0f, -5.00f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim1.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.8f, 1.0f));
        }
        rotationYAnim1.setDuration(200);

        ObjectAnimator rotationYAnim2 = ObjectAnimator.ofFloat(target, "rotationY",
                -5.0f, 188f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim2.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f));
        }
        rotationYAnim2.setDuration(300);

        ObjectAnimator rotationYAnim3 = ObjectAnimator.ofFloat(target, "rotationY",
                180f, 188f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotationYAnim3.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.7f, 1.0f));
        }
        rotationYAnim3.setDuration(200);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleXAnim1).with(scaleYAnim1);
        // Each step hangs off the Y animator of the pair before it. X and Y in a pair share a
        // start and a duration, so both finish together.
        animSet.play(scaleYAnim1).before(scaleXAnim2);

        animSet.play(scaleXAnim2).with(scaleYAnim2);
        animSet.play(scaleYAnim2).before(scaleXAnim3);
        animSet.play(scaleXAnim3).with(scaleYAnim3);

        animSet.start();
    }
}
