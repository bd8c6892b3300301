/*
 * Shows a reward popup whose text, title image and visible action row come from an
 * OpenDialogModel, with a frame that holds an ad. setAdViewAndData must run before the dialog is
 * first shown, because onCreate builds the views through initView, which reads the model's award
 * name and type directly. Calling setAdViewAndData again after creation refills the same views.
 * Taps and ad clicks go out through the nested OnClickListener, whose onSubmit receives 1 for a
 * redPacket award and 2 for any other type.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.ad.AdClickCallBack;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.talnodex.common.js.entity.OpenDialogModel;

public class TaskRewardDialog extends Dialog {

    private Context context;
    private FrameLayout frameLayoutAd;
    /**
     * Set through setOnClickListener, which returns the dialog for chaining. The close button
     * calls it unconditionally, so it must be set before that button can be tapped.
     */
    public OnClickListener onClickListener;
    private TextView tvContent;
    private ImageView iv_title;
    private RelativeLayout rl_task_look;
    private RelativeLayout rl_task_new_user;
    private View adView;
    private OpenDialogModel openDialogModel;

    public TaskRewardDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;

    }

    /**
     * Stores the model and ad view, then updates only the views that already exist. Before
     * onCreate the view fields are null, so the data is just kept for initView; after onCreate the
     * frame, text and title are changed in place.
     */
    public void setAdViewAndData(Activity activity, View adView, OpenDialogModel openDialogModel) {
        this.openDialogModel = openDialogModel;
        this.adView = adView;

        if ((frameLayoutAd != null) && (adView != null)) {
            frameLayoutAd.removeAllViews();
            frameLayoutAd.addView(adView);
            frameLayoutAd.setVisibility(View.VISIBLE);
        }


        // Every call also asks AdFactory to load a native ad into the frame, and a click on that
        // ad is forwarded to onAdClick when a listener is set.
        AdFactory.getInstance().loadSDKNative(activity, "2019f8a7140dc6ff", frameLayoutAd, new AdClickCallBack() {
            @Override
            public void onClick() {
                if (onClickListener != null) {
                    onClickListener.onAdClick();
                }
            }
        });

        // openDialogModel is read here without a null check, so a null model cannot be passed once
        // the views exist.
        if (tvContent != null) {
            tvContent.setText(openDialogModel.getAwardName());
        }

        if (iv_title != null) {
            String type = openDialogModel.getAwardType() != null ? openDialogModel.getAwardType() : "";
            // A null award type is treated as an unknown type and takes the default branch.
            switch (type) {
                // newUser is the only type that hides the look row and shows the new-user row.
                // Every other value, including unknown ones, shows the look row with a
                // type-specific title image.
                case "newUser": //首次登陆
                    rl_task_look.setVisibility(View.GONE);
                    rl_task_new_user.setVisibility(View.VISIBLE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_task);
                    break;
                case "read": //阅读
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_read);
                    break;
                case "sign"://签到
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_sign);
                    break;
                case "redPacket"://红包
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red);
                    break;
                case "task": //任务
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_task);
                    break;
                default:
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_task);
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initEvent needs the two rows
        // that initView finds.
        setContentView(R.layout.dialog_task_reward);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // The new-user row reports onCancel rather than onSubmit and leaves the dialog open.
        rl_task_new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
            }
        });
        rl_task_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, model or award type the tap does nothing, and neither branch
                // dismisses the dialog.
                if ((onClickListener != null) && (openDialogModel != null) && (openDialogModel.getAwardType() != null)) {
                    if (openDialogModel.getAwardType().equals("redPacket")) {
                        onClickListener.onSubmit(1);
                    } else {
                        onClickListener.onSubmit(2);
                    }
                }
            }
        });
        // Reports onCancel before dismissing, so the listener sees the cancel while the dialog is
        // still showing.
        findViewById(R.id.iv_task_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((adView != null) && (frameLayoutAd != null)) {
                    onClickListener.onCancel();
                } else {
                    onClickListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        iv_title = findViewById(R.id.iv_title);
        frameLayoutAd = findViewById(R.id.fl_task_ad);
        rl_task_look = findViewById(R.id.rl_task_look);
        rl_task_new_user = findViewById(R.id.rl_task_new_user);
        tvContent = findViewById(R.id.tv_content);
        // Applies data stored by an earlier setAdViewAndData; an empty award name leaves the
        // layout's text as it is.
        if (!TextUtils.isEmpty(openDialogModel.getAwardName())) {
            tvContent.setText(openDialogModel.getAwardName());
        }

        if ((frameLayoutAd != null) && (adView != null)) {
            frameLayoutAd.removeAllViews();
            frameLayoutAd.addView(adView);
            frameLayoutAd.setVisibility(View.VISIBLE);
        }

        // An empty or null type skips the switch and keeps the layout's own image and row
        // visibility. The default branch here only sets the title image, whereas the default in
        // setAdViewAndData also forces the look row visible.
        if (!TextUtils.isEmpty(openDialogModel.getAwardType())) {
            String type = openDialogModel.getAwardType();
            switch (type) {
                case "newUser": //首次登陆
                    rl_task_look.setVisibility(View.GONE);
                    rl_task_new_user.setVisibility(View.VISIBLE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_task);
                    break;
                case "read": //阅读
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_read);
                    break;
                case "sign"://签到
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_sign);
                    break;
                case "redPacket"://红包
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red);
                    break;
                case "task": //任务
                    rl_task_look.setVisibility(View.VISIBLE);
                    rl_task_new_user.setVisibility(View.GONE);
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_task);
                    break;
                default:
                    iv_title.setImageResource(R.mipmap.ic_task_top_red_task);
                    break;
            }
        }
    }

    private void refreshView() {

    }

    public TaskRewardDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onSubmit(int type);

        void onCancel();

        void onAdClick();
    }

}
