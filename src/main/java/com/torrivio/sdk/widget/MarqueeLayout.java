/*
 * Scrolls its first child at a fixed speed from the right edge until it is fully off the left
 * edge, and repeats without end. The scroll starts only after layout has given both views their
 * widths, and the animation is cancelled when the view is detached from the window.
 */
package com.torrivio.sdk.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 跑马灯布局，子视图从右向左循环滚动
 */
public class MarqueeLayout extends FrameLayout {

    private ObjectAnimator animator;

    public MarqueeLayout(Context context) {
        super(context);
    }

    /**
     * 开始滚动，布局完成后才知道宽度
     */
    public void startMarquee() {
        post(new Runnable() {
            @Override
            public void run() {
                View child = getChildAt(0);
                float from = getWidth();
                float to = -child.getWidth();
                animator = ObjectAnimator.ofFloat(child, "translationX", from, to);
                animator.setInterpolator(new LinearInterpolator());
                // 每秒约滚动 100dp
                animator.setDuration((long) ((from - to) * 10 / getResources().getDisplayMetrics().density));
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
