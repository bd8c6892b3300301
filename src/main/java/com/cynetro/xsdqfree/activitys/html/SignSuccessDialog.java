/*
 * Shows a modal reward popup for a check-in or a turntable draw, with a native ad area and up to
 * three action buttons. The caller builds it with an Activity, a theme and the isiPhone11 flag,
 * sets a listener, then calls setShowData. setShowData stores the reward model, ad data and flags
 * and runs initView. initView binds the views, picks the title art and ad layout from isSign and
 * isiPhone11, and calls show(). Taps on the bound buttons reach OnClick, which passes the model's
 * callback strings to the listener and then dismisses. Dismissal goes through a wrapped listener
 * that empties the ad container.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.ad.AdClickCallBack;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.talnodex.common.anim.AnimatorUtils;
import com.talnodex.common.js.entity.OpenDialogModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 转盘弹窗
 */
public class SignSuccessDialog extends Dialog {

    /**
     * The native ad container. AdFactory.loadSDKNative or showGdtAd fill it, and the wrapped
     * dismiss listener empties it.
     */
    FrameLayout ad_framlayout;

    /**
     * Supplies the reward name, images, description and the callback strings handed to the
     * listener. It must be non-null before initView, which reads it with no check.
     */
    private OpenDialogModel bounsBean;
    /**
     * True selects the check-in path: both the close button and the main button claim the reward
     * directly.
     */
    private boolean isSign;
    RelativeLayout rl_item_info;
    TextView tv_reward_desc;
    TextView tv_content;
    TextView tv_title;
    ImageView iv_title;
    ImageView iv_flash_big;
    ImageView iv_bg_chip;

    TextView tvDes;

    TextView stv_show;
    LinearLayout ll_look_ad;
    LinearLayout ll_item;
    View adBg;

    ImageView ivCancel;
    TextView stvTemp;

    private SignSuccessDialog.OnClickListener clickListener;
    private List<NativeUnifiedADData> gdtAds;
    private int nativeAdPre = 0;
    private String TAG = SignSuccessDialog.class.getSimpleName();
    private boolean isiPhone11;

    private View adView;

    /**
     * Only a true flag sets the content layout here. The Activity is kept for asset loading, Glide
     * and analytics calls.
     */
    public SignSuccessDialog(Activity context, int themeResId, boolean isiPhone11) {
        super(context, themeResId);
        this.isiPhone11 = isiPhone11;
        if (isiPhone11) {
            super.setContentView(R.layout.dialog_iphone_reward_success);
        }
        this.context = context;

    }

    private Activity context;

    public SignSuccessDialog(Context context) {
        super(context);
    }

    /**
     * Each call runs initView again, which rebinds the views and calls show(), so the dialog
     * appears as a side effect of this call.
     */
    public void setShowData(OpenDialogModel bounsBean, List<NativeUnifiedADData> gdtAds, boolean isSign, int nativeAdPre, View adView) {
        this.isSign = isSign;
        this.bounsBean = bounsBean;
        this.gdtAds = gdtAds;
        this.nativeAdPre = nativeAdPre;
        this.adView = adView;
        initView();
    }

    private void initView() {
        // Back presses and outside taps cannot close the dialog. It closes only through OnClick or
        // an ad click in showGdtAd.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        // A check-in on the iPhone11 layout shows no ad and shows the close button at once. Every
        // other case delays the close button and loads an ad.
        if (isSign && isiPhone11) {
            ivCancel.setVisibility(View.VISIBLE);
            ad_framlayout.setVisibility(View.GONE);
            adBg.setVisibility(View.GONE);
        } else {
            if (isiPhone11) {
                CountEventHelper.onEvent(context, "iphone_turnplate_pop_view", "转盘抽奖弹窗展示次数");//转盘抽奖弹窗展示次数
                CountEventHelper.onEvent(context, "turntable_native", "弹出转盘弹窗");//弹出转盘弹窗
            }
            // 3秒后显示关闭按钮
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // observeOn moves the timer completion onto the main thread, because
                            // view visibility may only change there.
                            ivCancel.setVisibility(View.VISIBLE);
                        }
                    }).subscribe();

            // An ad click is forwarded to onAdClick, but this path does not dismiss the dialog.
            AdFactory.getInstance().loadSDKNative(context, "YOUR_NATIVE_AD_ID", ad_framlayout, new AdClickCallBack() {
                @Override
                public void onClick() {
                    if (clickListener != null) {
                        clickListener.onAdClick();
                    }
                }
            });

        }
        // The font is loaded from assets on every initView and applied to both the title and the
        // content text.
        Typeface mTypeFace = Typeface.createFromAsset(context.getAssets(), "hanyicusongjian.ttf");
        // The main button's label, and in the non-iPhone11 layout its visibility, come from the
        // remote recommend entry "dialog_bottom_ad_btn_text".
        String recommendName = AdConfigRecommends.getInstance().getRecommendModel("dialog_bottom_ad_btn_text").getNameCn();
        stv_show.setText(recommendName);
        startBtnAnimator();
        // setTitleShow runs in both branches below, which shows these views again and hides
        // tv_title.
        rl_item_info.setVisibility(View.GONE);
        iv_flash_big.setVisibility(View.GONE);
        iv_bg_chip.setVisibility(View.INVISIBLE);
        tv_reward_desc.setText("奖励翻倍");//奖励翻倍
        if (isSign) {
            setTitleShow("签到成功获得");
            if (isiPhone11) {
                iv_title.setImageResource(R.mipmap.icon_iphone_dialog_sign_title);
            } else {
                iv_title.setImageResource(R.mipmap.icon_dialog_sign_title);
            }
        } else {
            if (isiPhone11) {
                iv_title.setImageResource(R.mipmap.icon_iphone_dialog_chip_title);
            } else {
                iv_title.setImageResource(R.mipmap.icon_dialog_chip_title);
            }
            setTitleShow("恭喜获得");
        }
        tv_title.setTypeface(mTypeFace);
        tv_content.setText(bounsBean.getRewardName());
        tv_content.setTypeface(mTypeFace);
        // The same switch also picks the ad anchor in the non-iPhone11 branch below.
        ll_look_ad.setVisibility(SwitchUtil.isShowRedPacketLookVideo() ? View.VISIBLE : View.GONE);
        // The ad is anchored by aligning its top with the button if shown, otherwise with the
        // look-video row if that switch is on, otherwise by placing it below ll_item. For example,
        // a hidden button with video on gives ALIGN_TOP to ll_look_ad.
        if (!isiPhone11) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ad_framlayout.getLayoutParams();
            if (AdConfigRecommends.getInstance().getRecommendModel("dialog_bottom_ad_btn_text").isDisplay()) {
                stv_show.setVisibility(View.VISIBLE);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, stv_show.getId());
            } else {
                stv_show.setVisibility(View.GONE);
                if (SwitchUtil.isShowRedPacketLookVideo()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, ll_look_ad.getId());
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, ll_item.getId());
                }
            }
            ad_framlayout.setLayoutParams(layoutParams);
        } else {
            // The iPhone11 layout shows the model's description text instead of changing the ad
            // placement.
            tvDes.setText(bounsBean.getDocuments());
        }

        show();
    }

    /**
     * The scale animation runs only when the remote ad config "btn_scale_animator" is on.
     */
    private void startBtnAnimator() {
        if (AdConfigs.getInstance().isAdConfigsDisplay("btn_scale_animator")){
            AnimatorUtils.startScaleAnimator(stv_show);
        }
    }

    /**
     * The award image always loads into iv_bg_chip. The background image replaces the layout's own
     * image only when its value contains "http". The msg argument is not read.
     */
    private void setTitleShow(String msg) {
        iv_flash_big.setVisibility(View.VISIBLE);
        iv_bg_chip.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        rl_item_info.setVisibility(View.VISIBLE);
        Glide.with(context).load(bounsBean.getAwardImg()).into(iv_bg_chip);
        if (bounsBean.getBgImg() != null && bounsBean.getBgImg().contains("http")) {
            Glide.with(context).load(bounsBean.getBgImg()).into(iv_flash_big);
        }
    }

    /**
     * The view binding wires this to stv_show, ll_look_ad and iv_cancel. Every case notifies the
     * listener if one is set and then dismisses.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.stv_show:
                if (isiPhone11) {
                    CountEventHelper.onEvent(context, "iphone_turnplate_pop_video_click", "立即领取");
                }
                if (clickListener != null) {
                    // On a check-in, the main button claims the reward through saveFn. On a draw,
                    // it reports an ad click whichever branch runs.
                    if (isSign) {
                        clickListener.rewardPrize(bounsBean.getSaveFn());
                    } else {
                        if (adView != null && ad_framlayout != null) {
                            clickListener.onAdClick();
                        } else {
                            clickListener.onAdClick();
                        }
                    }
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                //关闭弹窗
                if (clickListener != null) {
                    if (isSign) {
                        //签到获得
                        clickListener.rewardPrize(bounsBean.getSaveFn());
                    } else {
                        // Closing a draw either offers a video ad with saveFn, so the reward can
                        // still be claimed, or sends closeDialogFn, depending on the switch.
                        if (SwitchUtil.isDialogDismissShowAd()) {
                            clickListener.showVideoAd(bounsBean.getSaveFn());
                        } else {
                            clickListener.onDissmiss(bounsBean.getCloseDialogFn());
                        }
                    }
                }
                dismiss();
                break;
            case R.id.ll_look_ad:
                //普通看视频
                if (clickListener != null) {
                    // Asks for a video ad with saveFn on both the check-in and draw paths.
                    clickListener.showVideoAd(bounsBean.getSaveFn());
                }
                dismiss();
                break;
        }
    }

    /**
     * 展示广点通广告
     */
    private void showGdtAd() {
        // Inflates a separate ad item, binds the first NativeUnifiedADData to it, and puts it into
        // ad_framlayout in place of any ad already there.
        View adview = LayoutInflater.from(context).inflate(R.layout.item_new_gdt_ad_red_packet, null);
        ImageView ivBgImage = adview.findViewById(R.id.iv_bg_image);
        LinearLayout llItem = adview.findViewById(R.id.ll_item);
        View view = adview.findViewById(R.id.view);
        NativeAdContainer nativeAdContainer = adview.findViewById(R.id.native_ad_container);

        // With a null or empty list, nothing is inflated into the container and no listener is
        // set.
        if (gdtAds != null && gdtAds.size() > 0) {
            NativeUnifiedADData unifiedADData = gdtAds.get(0);
            // 加载广告的图片
            int patternType = unifiedADData.getAdPatternType();
            // Pattern type 1 loads getImgUrl and type 3 loads the first entry of getImgList. Any
            // other type leaves the image empty.
            if (patternType == 1) {
                Glide.with(context).load(unifiedADData.getImgUrl()).into(ivBgImage);
            } else if (patternType == 3) {
                Glide.with(context).load(unifiedADData.getImgList().get(0)).into(ivBgImage);
            }
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdContainer);
            clickableViews.add(llItem);
            clickableViews.add(ivBgImage);
            clickableViews.add(view);

            // All four views are registered as click areas, so a tap anywhere on the inflated item
            // counts as an ad click.
            unifiedADData.bindAdToView(context, nativeAdContainer, null, clickableViews);
            //移除自有广告
            if (ad_framlayout != null) {
                ad_framlayout.removeAllViews();
            }
            ad_framlayout.setVisibility(View.VISIBLE);
            ad_framlayout.addView(adview);
            // 设置广告事件监听
            unifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.e(TAG, "广告曝光");
                }

                @Override
                public void onADClicked() {
                    Log.e(TAG, "广告被点击");
                    // The dialog closes on an ad click only when this switch is on. Otherwise the
                    // click is only logged.
                    if (SwitchUtil.isShowRedPacketGetReward()) {
                        if (clickListener != null) {
                            clickListener.onAdClick();
                        }
                        dismiss();
                    }
                }

                @Override
                public void onADError(AdError error) {
                    Log.e(TAG, "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    Log.e(TAG, "广告状态变化");
                }
            });
        }
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Every dismiss empties the ad container before the caller's listener runs. A null
        // listener still gets that cleanup.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ad_framlayout != null) {
                    ad_framlayout.removeAllViews();
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }

    /**
     * OnClick chooses which callback fires. The string arguments are the model's saveFn or
     * closeDialogFn values.
     */
    public interface OnClickListener {
        /**
         * 签到或者抽奖拿到
         *
         * @param url
         */
        void rewardPrize(String url);

        /**
         * 看视频拿到
         *
         * @param url
         */
        void showVideoAd(String url);

        /**
         * 关闭转盘弹窗
         *
         * @param url
         */
        void onDissmiss(String url);

        /**
         * 点击广告
         */
        void onAdClick();
    }


    /**
     * Set this before the dialog can be tapped. With no listener, a tap only dismisses.
     */
    public void setClickListener(SignSuccessDialog.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
