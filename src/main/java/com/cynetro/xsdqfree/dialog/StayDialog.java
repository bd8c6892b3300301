/*
 * Shows a full-screen dialog with a transparent background, two image buttons, and a native ad
 * area loaded through TorriVioService when the view is created. Each button closes the dialog
 * first and then, if a listener has been set, calls onVideo or onDismiss on it. A back press or an
 * outside touch closes the dialog without any callback. Callers build it with newInstance, attach
 * an OnClickListener, then call show with a FragmentManager.
 */
package com.cynetro.xsdqfree.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrivio.sdk.TorriVioService;
import com.cynetro.xsdqfree.R;

public class StayDialog extends DialogFragment {

    /**
     * Optional receiver for button taps; each click handler checks it for null, so leaving it
     * unset only skips the callback.
     */
    public OnClickListener onClickListener;

    public static StayDialog newInstance() {
        return new StayDialog();
    }


    @Override
    public void onStart() {
        super.onStart();
        // 处理全屏显示
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_stay_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the inflated layout visible around the
        // dialog content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 按返回键和点击空白处都可以取消显示
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        initView(view);
    }

    private void initView(View view) {
        ImageView imgVideo = view.findViewById(R.id.img_video);
        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closing.
                StayDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onVideo();
                }
            }
        });
        ImageView imgDismiss = view.findViewById(R.id.img_dismiss);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StayDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });

        FrameLayout nativeAdContainer = view.findViewById(R.id.adContainer);
        showAd(nativeAdContainer);
    }


    public void show(FragmentManager fragmentManager) {
        // Uses the fixed tag "StayDialog", which identifies this fragment in the manager.
        super.show(fragmentManager, "StayDialog");
    }

    private void showAd(ViewGroup mViewGroup) {
        // Requests the native ad at size 300 by 0 and renders it into the given container;
        // initView calls this, so the ad loads each time the view is created.
        TorriVioService.nativeAd("YOUR_NATIVE_AD_ID").setAdSize(300, 0).showAd(getActivity(), mViewGroup, null);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onVideo();

        void onDismiss();
    }
}
