// Part of the ad-network stand-ins: placeholder ads built on the device, nothing fetched; written for this project.
package stub.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Helper shared by the ad-network stand-ins (no such class in any SDK). Every load is filled with
 * one placeholder ad built here, and callbacks are handed to the main thread as the real SDKs
 * deliver them.
 */
public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    public static void post(Runnable task) {
        postDelayed(task, 0);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A new placeholder frame, as {@link #dress} makes it. */
    public static FrameLayout view(Context context, int width, int height,
                                   View.OnClickListener onClick, View.OnClickListener onClose) {
        return dress(new FrameLayout(context), width, height, onClick, onClose);
    }

    /**
     * Makes the frame a solid block with the word "Ad" on it, width x height px (0 or less: as
     * wide as its parent, 150 dp high). A tap on it runs onClick; the "×" in its corner runs
     * onClose (none when null).
     */
    public static <T extends FrameLayout> T dress(T ad, int width, int height,
                                                 View.OnClickListener onClick, View.OnClickListener onClose) {
        Context context = ad.getContext();
        ViewGroup.LayoutParams params = ad.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height > 0 ? height : dp(context, 150);
        ad.setLayoutParams(params);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(onClick);
        TextView label = new TextView(context);
        label.setText("Ad");
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setPadding(dp(context, 8), 0, dp(context, 8), 0);
            close.setOnClickListener(onClose);
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return ad;
    }

    /** Puts the view into the container, filling it. */
    public static void fill(ViewGroup container, View view) {
        remove(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Lays the view over the whole activity, as full-screen and interstitial ads are shown. */
    public static void cover(Activity activity, View view) {
        fill((ViewGroup) activity.findViewById(android.R.id.content), view);
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shows a video placeholder over the activity (when there is one) and plays it through at
     * once: the caller's run (show, start, completion, reward, close) is heard in one main-thread
     * turn.
     */
    public static void play(Activity activity, View.OnClickListener onClick, Runnable run) {
        View ad = activity == null ? null : view(activity, 0, 0, onClick, null);
        if (ad != null) {
            cover(activity, ad);
        }
        post(() -> {
            run.run();
            remove(ad);
        });
    }

    /** Runs onShow once, when the view first reaches a window (the ad's exposure). */
    public static void onShown(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            post(onShow);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Makes each of the caller's views report a click on the ad. */
    public static void clicks(List<View> views, View.OnClickListener onClick) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(onClick);
            }
        }
    }
}
