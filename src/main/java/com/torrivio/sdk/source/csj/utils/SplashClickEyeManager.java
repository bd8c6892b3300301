/*
 * Keeps the state for the CSJ splash "click eye" effect, where the full-screen splash view shrinks
 * into a small corner window, and runs that animation. It is a lazily created singleton.
 * setCSJSplashInfo must run first: it caches the ad in a soft reference, keeps the splash view,
 * records the decor view size and computes the small window size. startSplashClickEyeAnimation
 * then scales and moves the splash view inside the given container. When the animation ends, it
 * moves the view into a new FrameLayout of the small size and calls the callback.
 * clearCSJSplashStaticData drops the cached ad and view, after which the two-activity start
 * returns null.
 */
package com.torrivio.sdk.source.csj.utils;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.torrivio.sdk.TorriVioSDK;

import java.lang.ref.SoftReference;

/**
 * SDK提供的穿山甲开屏点睛功能
 */
public class SplashClickEyeManager {
    private static final String TAG = "SplashClickEyeManager";
    /**
     * 单例
     */
    private volatile static SplashClickEyeManager mInstance;

    /**
     * 开屏广告缓存对象
     */
    private SoftReference<CSJSplashAd> mCSJSplashAdRef;
    private View mSplashShowView;
    private int mDecorViewWidth;
    private int mDecorViewHeight;
    /**
     * Filled by setCSJSplashInfo with the splash view's screen x and y.
     */
    private int[] mOriginSplashPos = new int[2];      //原始SplashView位置

    /**
     * 开屏点睛对象
     */
    private boolean mIsSupportSplashClickEye = false;   //是否支持开屏点睛
    private int mClickEyeViewWidth;                     //小图width
    private int mClickEyeViewHeight;                    //小图height
    /**
     * Stored in pixels; the constructor sets it from 16dp, so 48px at density 3.
     */
    private int mClickEyeViewMargin;                    //小图距离左右边缘的边距
    private int mClickEyeViewMarginBottom;              //小图距离下方的边距

    private int mClickEyeViewPos;                       //小图显示在左侧还是右侧
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private int mClickEyeViewAnimationTime;              //开屏点睛的动画时长

    /**
     * Reads TorriVioSDK.getContext(), so the SDK context must be set before the first
     * getInstance() call. Margins are stored in pixels: at density 3, 16dp is 48px and 100dp is
     * 300px.
     */
    private SplashClickEyeManager() {
        // 初始化点睛动画参数
        Context context = TorriVioSDK.getContext();
        mClickEyeViewMargin = UIUtils.dp2px(context, 16);
        mClickEyeViewMarginBottom = UIUtils.dp2px(context, 100);
        mClickEyeViewPos = RIGHT;
        mClickEyeViewAnimationTime = 300;
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock make
     * concurrent first callers share one instance.
     */
    public static SplashClickEyeManager getInstance() {
        if (mInstance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (mInstance == null) {
                    mInstance = new SplashClickEyeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置开屏点睛的小图尺寸
     */
    private void initCSJSplashClickEyeViewData(Context context) {
        // The fallback size uses the shorter screen side, so it is the same in portrait and
        // landscape.
        int screenMinLen = Math.min(UIUtils.getScreenHeightInPx(context), UIUtils.getScreenWidthInPx(context));
        // The ad's own size in dp wins when the soft reference still holds the ad and it reports a
        // size; index 0 is width and index 1 is height.
        if (mCSJSplashAdRef != null && mCSJSplashAdRef.get() != null && mCSJSplashAdRef.get().getSplashClickEyeSizeToDp() != null) {
            mClickEyeViewWidth = UIUtils.dp2px(context, mCSJSplashAdRef.get().getSplashClickEyeSizeToDp()[0]);
            mClickEyeViewHeight = UIUtils.dp2px(context, mCSJSplashAdRef.get().getSplashClickEyeSizeToDp()[1]);
        } else {
            // Fallback example: a 1080x2340 screen gives min 1080, so width round(324.0) = 324 and
            // height round(324*16/9) = 576, a 9:16 window.
            mClickEyeViewWidth = Math.round(0.3f * screenMinLen);
            mClickEyeViewHeight = Math.round(mClickEyeViewWidth * 16 / 9f);
        }
    }

    /**
     * 清理开屏点睛的缓存对象
     */
    public void clearCSJSplashStaticData() {
        // Both references are dropped, so getCSJSplashAd returns null and
        // startSplashClickEyeAnimationInTwoActivity returns null until setCSJSplashInfo runs
        // again.
        mCSJSplashAdRef = null;
        mSplashShowView = null;
    }

    /******************************* 返回开屏点睛数据 start ************************************/
    /**
     * 拿到缓存的开屏广告
     */
    public CSJSplashAd getCSJSplashAd() {
        if (mCSJSplashAdRef != null) {
            return mCSJSplashAdRef.get();
        }
        return null;
    }

    /**
     * 是否支持开屏点睛功能
     */
    public boolean isSupportSplashClickEye() {
        return mIsSupportSplashClickEye;
    }
    /******************************* 返回开屏点睛数据 end ************************************/

    /******************************* 设置开屏点睛数据 start ************************************/
    /**
     * 设置开屏广告相关信息，同时设置一些动画所需的数据
     */
    public void setCSJSplashInfo(CSJSplashAd csjSplashAd, View splashView, View decorView) {
        mCSJSplashAdRef = new SoftReference<>(csjSplashAd);
        mSplashShowView = splashView;
        // The decor size is read here because the container passed later may report 0 width or
        // height, and the animation then falls back to these values.
        splashView.getLocationOnScreen(mOriginSplashPos);
        mDecorViewWidth = decorView.getWidth();
        mDecorViewHeight = decorView.getHeight();

        /**
         * 小图的width/height优先取物料给出的尺寸，否则根据屏幕宽高动态设置。
         */
        initCSJSplashClickEyeViewData(TorriVioSDK.getContext());
    }

    public void setSupportSplashClickEye(boolean isSupportSplashClickEye) {
        mIsSupportSplashClickEye = isSupportSplashClickEye;
    }
    /******************************* 设置开屏点睛数据 end ************************************/

    /**
     * 执行开屏点睛动画（跨Activity）
     */
    public ViewGroup startSplashClickEyeAnimationInTwoActivity(ViewGroup splashViewContainer, AnimationCallBack callBack) {
        if (splashViewContainer == null) {
            return null;
        }
        // A null here means setCSJSplashInfo was never called or the data was already cleared.
        if (mSplashShowView == null) {
            return null;
        }
        return startSplashClickEyeAnimation(mSplashShowView, splashViewContainer, callBack);
    }

    /**
     * 执行开屏点睛动画
     */
    public ViewGroup startSplashClickEyeAnimation(final View splash, final ViewGroup splashViewContainer, final AnimationCallBack callBack) {
        if (splash == null || splashViewContainer == null) {
            return null;
        }
        int[] splashScreenPos = new int[2];
        splash.getLocationOnScreen(splashScreenPos);

        Context context = splashViewContainer.getContext();
        int splashWidth = splash.getWidth();
        int splashHeight = splash.getHeight();
        int viewContainerWidth = splashViewContainer.getWidth();
        int viewContainerHeight = splashViewContainer.getHeight();
        //viewContainerWidth、viewContainerHeight在某些情况下可能拿不到，使用Activity的view的width、height
        if (viewContainerWidth == 0) {
            viewContainerWidth = mDecorViewWidth;
        }
        if (viewContainerHeight == 0) {
            viewContainerHeight = mDecorViewHeight;
        }

        // Scale factors map the full splash onto the small window, for example 324/1080 = 0.3
        // horizontally.
        float widthCompressRatio = mClickEyeViewWidth / (float) splashWidth;
        float heightCompressRatio = mClickEyeViewHeight / (float) splashHeight;
        // Right-side example at density 3: container width 1080, margin 48 and width 324 give x =
        // 708. The bottom offset is 2340 - 300 - 576 = 1464.
        final float translationX = mClickEyeViewPos == LEFT ? mClickEyeViewMargin : viewContainerWidth - mClickEyeViewMargin - mClickEyeViewWidth;
        final float translationY = viewContainerHeight - mClickEyeViewMarginBottom - mClickEyeViewHeight;

        // A view can have only one parent, so it is detached before being added to the container
        // at its full measured size.
        UIUtils.removeFromParent(splash);
        splashViewContainer.addView(splash, new FrameLayout.LayoutParams(splashWidth, splashHeight));
        final FrameLayout splashViewLayout = new FrameLayout(context);
        // A top-left pivot makes the scaled view's top-left corner land exactly on the
        // translationX/translationY target.
        splash.setPivotX(0);
        splash.setPivotY(0);
        splash.animate()
                .scaleX(widthCompressRatio)
                .scaleY(heightCompressRatio)
                .x(translationX)
                .y(translationY)
                .setInterpolator(new OvershootInterpolator(0f))
                .setDuration(mClickEyeViewAnimationTime)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callBack != null) {
                            callBack.animationStart(mClickEyeViewAnimationTime);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animated view is reset to scale 1 at offset 0 so it fills the small
                        // FrameLayout at natural size; the layout's own size does the shrinking.
                        UIUtils.removeFromParent(splash);
                        splash.setScaleX(1);
                        splash.setScaleY(1);
                        splash.setX(0);
                        splash.setY(0);
                        int[] viewContainerPos = new int[2];
                        splashViewContainer.getLocationOnScreen(viewContainerPos);
                        // The target position is shifted by the container's and the original
                        // splash's screen offsets. For example, target y 1464 with the container
                        // at screen y 66 and the splash at 0 gives 1398.
                        float startX = translationX - viewContainerPos[0] + splashScreenPos[0];
                        float startY = translationY - viewContainerPos[1] + splashScreenPos[1];
                        // -1 is MATCH_PARENT for both width and height.
                        splashViewLayout.addView(splash, -1, -1);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mClickEyeViewWidth, mClickEyeViewHeight);
                        splashViewContainer.addView(splashViewLayout, params);
                        splashViewLayout.setTranslationX(startX);
                        splashViewLayout.setTranslationY(startY);

                        if (callBack != null) {
                            callBack.animationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        // Returned right away, while it is still empty and detached; it only gets the splash view
        // and joins the container when the animation ends.
        return splashViewLayout;
    }


    public interface AnimationCallBack {

        void animationStart(int animationTime);

        void animationEnd();
    }
}
