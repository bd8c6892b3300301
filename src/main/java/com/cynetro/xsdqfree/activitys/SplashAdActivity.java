/*
 * Shows one full-screen splash ad in its own activity and finishes when the ad fails, times out,
 * is closed or is skipped. Each of those outcomes goes through doFinishAd and next, which honor
 * the canJump gate kept by onPause and onResume. The skip area is shown as soon as the ad is on
 * screen, a countdown label is updated on each tick, and the ad object is destroyed with the
 * activity.
 */
package com.cynetro.xsdqfree.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.R;

public class SplashAdActivity extends AppCompatActivity {

    private static final String TAG = "SplashAdActivity";
    private FrameLayout splashContainer;
    /**
     * Cleared by onPause, and set by onResume and by next.
     */
    public boolean canJump = false;
    private DSplashAd mSplashAd;


    private LinearLayout lly_skipe;
    private View view_skip;

    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied before setContentView so the inflated layout picks it up.
        getTheme().applyStyle(R.style.MyDialogStyleBottom, true);
        setContentView(R.layout.activity_ad_full);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        splashContainer = findViewById(R.id.ad_container);
        lly_skipe = findViewById(R.id.lly_skipe);
        view_skip = findViewById(R.id.view_skip);
        tvTime = findViewById(R.id.tv_time);


        loadSplashAd();

    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {

        mSplashAd = TorriVioService.splashAd("708be722cf723e91");
        // view_skip is registered as the custom skip view, while lly_skipe is a separate tap area
        // that becomes clickable once the ad shows.
        mSplashAd.setCustomSkipView(view_skip)
                .showAd(this, splashContainer, new OnSplashAdEventListener() {
                    @Override
                    public void onAdShowLoadFail(int errCode, String errMsg) {
                        // 展示失败
                        doFinishAd();
                        Log.e(TAG, "activity onAdShowError---> code: " + errCode + " msg: " + errMsg);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e(TAG, "activity onAdTimeOver--->");
                        // 倒计时完成，回调
                        doFinishAd();
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "activity onAdShow--->");

                        lly_skipe.setVisibility(View.VISIBLE);
                        lly_skipe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 增加跳过点击热区
                                Log.e(TAG, "activity onClick--->" + " ");
                                doFinishAd();

                            }
                        });
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "activity onAdClose--->");

                        // 闪屏点击关闭广告时回调
                        doFinishAd();
                    }

                    @Override
                    public void onAdClick() {
                        // A click alone does not finish; the later close or timeout does.
                        Log.e(TAG, "activity onAdClick--->");
                        // 闪屏点击广告时回调

                    }

                    @Override
                    public void onAdTick(long millisUntilFinished) {
                        Log.e(TAG, "onAdTick--->" + " " + millisUntilFinished);
                        // Rounds to whole seconds: 1499 ms shows 1s, 1500 ms shows 2s.
                        int timeLeft=Math.round(millisUntilFinished/1000f);
                        tvTime.setText(String.format("%ds",timeLeft));
                    }

                    @Override
                    public void onAdShowLoaded() {

                    }
                });
    }

    /**
     * Single exit point for every ad outcome; several of them may call it. It finishes through next,
     * so an outcome that arrives while the screen is in the background (after an ad click) waits
     * for the return to the foreground.
     */
    private void doFinishAd(){
        next();
    }



    /**
     * 做跳转操作
     */
    private void next() {
        // Finishes at once in the foreground; in the background it only arms canJump, so the next
        // onResume finishes.
        if (canJump) {
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, an ad outcome only sets canJump instead of finishing.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after next ran in the background, so the deferred finish happens now.
        if (canJump) {
            next();
        }
        // Set after the check, so a plain resume opens the gate without finishing.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home so the ad screen closes only through an ad outcome.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate ended before loadSplashAd; otherwise the ad is released together
        // with the screen.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }
}
