/*
 * Helpers that start looping view animations. One is a pulse that runs only when a remote
 * ad-config switch allows it. The other is a constant spin whose animator is returned so the
 * caller can stop it.
 */
package com.talnodex.common.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.common.theone.interfaces.common.admodel.AdConfigs;

public class AnimatorUtils {

    /**
     * 开始缩放动画
     */
    public static void startScaleAnimator(View targetView){
        // Does nothing unless the "btn_scale_animator" entry in AdConfigs is enabled.
        if (!AdConfigs.getInstance().isAdConfigsDisplay("btn_scale_animator")){
            return;
        }

        AnimatorSet animatorSet  = new AnimatorSet();

        // Each cycle grows the view to 106% of its size and back to 100%.
        ObjectAnimator scaleX  = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.06f, 1f);
        ObjectAnimator scaleY  = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.06f, 1f);

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        // The set's duration applies to each child, so each pulse lasts 1.8 s and repeats forever.
        // The set is not returned.
        animatorSet.setDuration(1800);

        animatorSet.play(scaleX).with(scaleY);

        animatorSet.start();
    }

    public static ObjectAnimator startRotationAnimator(View view){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);

        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // One full turn every 36 s, or 10° per second. The linear interpolator keeps that speed
        // constant across loops.
        animator.setDuration(36000);

        animator.start();

        return animator;
    }
}
