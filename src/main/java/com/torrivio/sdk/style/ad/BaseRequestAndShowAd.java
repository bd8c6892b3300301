/*
 * Shared request-then-show flow for the ad styles in this package. requestAndShowAd starts a risk
 * check and then asks the loader in mAdLoadManager to load; each subclass assigns that loader in
 * its constructor. It passes the load result to whichever listeners are set on that loader, and on
 * success asks the same loader to show into the given container. createTestView and testRequest
 * skip loading entirely: they inflate a local test layout and fire show and click callbacks
 * themselves.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrivio.sdk.R;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.risk.RiskCallback;
import com.ixmebex.risk.RiskControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：控制流程：请求-request->   展示 : show
 */
@SuppressWarnings("unused")
public abstract class BaseRequestAndShowAd<T> extends BaseStyleAd<T> {

    public BaseRequestAndShowAd(String placementId) {
        super(placementId);
    }

    /**
     * When the RiskControl class is not on the classpath, Class.forName throws
     * ClassNotFoundException, and the catch turns that into a debug log instead of a crash. Only
     * onRisk is passed on; onFinish is ignored.
     */
    public void checkRisk(Context activity) {
        try {
            //动态加载
            Class.forName("com.ixmebex.risk.RiskControl");
            RiskControl.timingCheck(activity, new RiskCallback() {
                @Override
                public void onFinish(String stateCode) {

                }

                @Override
                public void onRisk(int type, int level) {
                    // The risk listener is looked up when onRisk fires, not when the check starts,
                    // so a listener set later still receives the report.
                    if (mAdLoadManager.getRiskListener() != null) {
                        mAdLoadManager.getRiskListener().onRisk(type, level);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.showLogD("TorriVioSDK", "不需要风控检测");
        }
    }

    /**
     * 测试模式，创建按钮view，用于点击逻辑测试
     */
    public void createTestView(ViewGroup contentFrameLayout) {
        if (contentFrameLayout == null) {
            return;
        }

        // Inflated without attaching, so the view enters the container only when an event listener
        // exists. With just a native custom listener, the view is handed over through
        // onRenderView.
        View view = LayoutInflater.from(contentFrameLayout.getContext()).inflate(R.layout.layout_test_ad_item, contentFrameLayout, false);
        ImageView ivTestAd = view.findViewById(R.id.iv_test_ad);
        if (mAdLoadManager.getAdEventListener() != null) {
            contentFrameLayout.removeAllViews();
            contentFrameLayout.addView(view);
            mAdLoadManager.getAdEventListener().onAdShow();
        }

        if (mAdLoadManager.getNativeCustomListener() != null) {
            mAdLoadManager.getNativeCustomListener().onAdShow();
            // Fake native data: the single image entry holds the drawable's resource id as a
            // decimal string rather than a URL. onAdShow reaches this listener before
            // onRenderView.
            NativeCustomAdInfo nativeCustomAdInfo = new NativeCustomAdInfo();

            List<AdImage> adImages = new ArrayList<>();
            adImages.add(new AdImage(R.drawable.bg_test_image+""));
            nativeCustomAdInfo.setAdImageList(adImages);
            nativeCustomAdInfo.setTitle("测试广告");
            nativeCustomAdInfo.setDescriptionText("这是一条测试广告");
            nativeCustomAdInfo.setMaterialType(2);
            mAdLoadManager.getNativeCustomListener().onRenderView(view, nativeCustomAdInfo);
        }

        // At click time each listener that is set gets onAdClick, so both fire when both exist.
        ivTestAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdLoadManager.getAdEventListener() != null) {
                    mAdLoadManager.getAdEventListener().onAdClick();
                }
                if (mAdLoadManager.getNativeCustomListener() != null) {
                    mAdLoadManager.getNativeCustomListener().onAdClick();
                }
            }
        });
    }


    /**
     * A null activity returns with no callback. On failure the code and message go to the video,
     * event, video-again and splash listeners. On success the splash listener is not told; the
     * loaded callbacks fire first, and then the loader shows into adContainer, which is null for
     * the full-screen and interstitial styles.
     */
    protected void requestAndShowAd(final Activity activity, final ViewGroup adContainer) {
        if (activity == null) {
            return;
        }

        //风控检测
        checkRisk(activity);

        mAdLoadManager.loadAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoadFail(int i, String s) {
                LogUtils.showLogD("TorriVioSDK", "requestAndShowAd---> onAdLoadFail, code:" + i + " msg: " + s);
                if (mAdLoadManager != null) {
                    if (mAdLoadManager.getVideoAdListener() != null) {
                        mAdLoadManager.getVideoAdListener().onAdShowLoadFail(i, s);
                    }
                    if (mAdLoadManager.getAdEventListener() != null) {
                        mAdLoadManager.getAdEventListener().onAdShowLoadFail(i, s);
                    }
                    if (mAdLoadManager.getVideoAgainAdListener() != null) {
                        mAdLoadManager.getVideoAgainAdListener().onAdShowLoadFail(i, s);
                    }
                    if (mAdLoadManager.getSplashListener() != null) {
                        mAdLoadManager.getSplashListener().onAdShowLoadFail(i, s);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.showLogD("TorriVioSDK", "requestAndShowAd---> onAdLoaded");
                if (mAdLoadManager.getVideoAgainAdListener() != null) {
                    mAdLoadManager.getVideoAgainAdListener().onAdShowLoaded();
                }
                if (mAdLoadManager.getVideoAdListener() != null) {
                    mAdLoadManager.getVideoAdListener().onAdShowLoaded();
                }
                if (mAdLoadManager.getAdEventListener() != null) {
                    mAdLoadManager.getAdEventListener().onAdShowLoaded();
                }
                if (mAdLoadManager != null) {
                    mAdLoadManager.showAd(activity, adContainer);
                }
            }
        });
    }

    /**
     * Unlike createTestView, the layout is attached straight into the container without clearing
     * it, and only the event listener hears clicks. A null container throws on getContext.
     */
    public void testRequest(ViewGroup container) {
        Context context = container.getContext();
        View contentFrameLayout = LayoutInflater.from(context).inflate(R.layout.layout_test_ad_item, container, true);
        contentFrameLayout.findViewById(R.id.iv_test_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdLoadManager.getAdEventListener() != null) {
                    mAdLoadManager.getAdEventListener().onAdClick();
                }
            }
        });

    }
}
