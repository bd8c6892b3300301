/*
 * Shows a slider captcha in a centered, dimmed dialog and reports each pass or failure to an
 * optional CaptchaCallback. After a failure, a Handler runs a two-step reset: one second later a
 * loading overlay appears, and one second after that the overlay is hidden and the captcha is
 * reset. On each reset, onResetImg supplies a random background from a fixed set of ten drawables.
 * The views are looked up in onCreateView and used from onViewCreated onward, so the listener and
 * the handler depend on that order.
 */
package com.telrelia.withdraw.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.telrelia.withdraw.R;
import com.luozm.captcha.Captcha;

import java.util.Random;

public class CaptchaDialog extends DialogFragment {
    /**
     * Overlay shown between a failure and the reset; it is set in onCreateView and toggled only by
     * the handler.
     */
    RelativeLayout loadingLayout;
    Captcha captcha;
    /**
     * May stay null; every call site checks it before use, and it is not restored when the
     * fragment is recreated.
     */
    private CaptchaCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Attaches an empty arguments bundle; nothing in this class reads a value from it.
     */
    public static CaptchaDialog newInstance() {
        CaptchaDialog dialog = new CaptchaDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(CaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog becomes visible, after its window exists, so the attributes
        // set here take effect: 50% dim behind, centered, and a transparent background so only the
        // inflated layout is drawn.
        Dialog mDialog = getDialog();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(true);
        // Consuming the back key's ACTION_DOWN keeps Back from closing the dialog, while a tap
        // outside still cancels it.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 视图在此处加载
        final View mView = inflater.inflate(R.layout.dialog_slider_layout, null, false);
        captcha = mView.findViewById(R.id.captCha);
        loadingLayout = mView.findViewById(R.id.rly_loadingAnim);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initCaptcha needs the captcha field, which onCreateView has just set.
        initCaptcha();
    }

    private void initCaptcha() {
        // Sets the failure limit high; onFailed and onMaxFailed below schedule the same delayed
        // reset, so the flow after a failure is the same either way.
        captcha.setMaxFailedCount(1000000);
        captcha.setSeekBarStyle(R.drawable.po_seekbar, R.drawable.btn_slider);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // time is in milliseconds; for example, 2350 becomes 2.35 and the returned text
                // ends in 2.35s.
                double seconds = time / 1000.0;
                // The callback gets the raw millisecond value, not the seconds shown in the text.
                if (callback != null)
                    callback.onSuccess(time);
                return "验证通过,耗时" + seconds + "s";
            }

            @Override
            public String onFailed(int failed) {
                if (callback != null)
                    callback.onFailed();
                // Message 0 after 1000 ms starts the reset chain in handler: the loading overlay
                // is shown at 1 s and the captcha is reset at 2 s.
                handler.sendEmptyMessageDelayed(0, 1000);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                handler.sendEmptyMessageDelayed(0, 1000);
                // Returns an empty string, unlike onFailed, but still runs the same reset chain.
                return "";
            }

            @Override
            public void onResetImg() {
                // Each reset draws a new random background through pickRandomSliderImage.
                captcha.setBitmap(pickRandomSliderImage());
            }
        });
    }


    private int pickRandomSliderImage() {
        // With ten drawables, nextInt(10) returns 0 to 9, so each image is equally likely and the
        // same image can come up twice in a row.
        int[] sliderImages = new int[]{R.drawable.slider_a2, R.drawable.slider_a3, R.drawable.slider_a4, R.drawable.slider_a5, R.drawable.slider_a6, R.drawable.slider_a7, R.drawable.slider_a8, R.drawable.slider_a9, R.drawable.slider_a10, R.drawable.slider_a11};
        Random random = new Random();
        int index = random.nextInt(sliderImages.length);
        return sliderImages[index];
    }


    // 0：显示加载动画，1：隐藏加载动画并重置验证码
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler runs on the looper of the thread that constructs the dialog. Each
            // message 0 posts its own message 1, so two failures within two seconds produce two
            // overlay cycles and two resets.
            switch (msg.what) {
                case 0:
                    loadingLayout.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    loadingLayout.setVisibility(View.GONE);
                    captcha.reset(false);
                    break;

            }
            // Returning false lets Handler.handleMessage run as well; the base Handler's version
            // does nothing.
            return false;
        }
    });


    /**
     * Implemented by the caller and set through setCallback.
     */
    public interface CaptchaCallback {
        void onSuccess(long nowTime);

        void onFailed();
    }
}
