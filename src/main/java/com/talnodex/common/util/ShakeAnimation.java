/*
 * Builds an endless wobble: a rotation about the view's centre whose CycleInterpolator swings it
 * between -20 and 20 degrees counts times in each 3-second pass, repeated forever.
 */
package com.talnodex.common.util;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

public class ShakeAnimation {
	public static Animation shakeAnimation(int counts) {
		Animation translateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);// 左右晃动
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setRepeatCount(-1);//设置重复次数
		translateAnimation.setDuration(3000);
		return translateAnimation;
	}
}
