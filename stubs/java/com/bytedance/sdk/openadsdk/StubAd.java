// Stand-in helper for the CSJ and GroMore ad SDK stand-ins (placeholder ads; not part of either SDK).
package com.bytedance.sdk.openadsdk;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in helper shared by the CSJ and GroMore ad SDK stand-ins (no such class in either SDK).
 * Every load is filled with one placeholder ad built here on the device, nothing is fetched, and
 * callbacks are handed to the main thread as the real SDKs deliver them.
 */
public final class StubAd {

    private StubAd() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A solid block with the word "Ad" on it, width x height px (0 or less: as wide as its parent,
     * 150 dp high). A tap on it runs onClick; the "×" in its corner runs onClose (none when null).
     */
    public static FrameLayout view(Context context, int width, int height,
                                   View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : dp(context, 150)));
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
     * Shows a video placeholder over the activity and plays it through at once: the listener hears
     * the whole run (show, start, completion, reward, close) in one main-thread turn.
     */
    public static void play(Activity activity, View.OnClickListener onClick, Runnable run) {
        View ad = view(activity, 0, 0, onClick, null);
        cover(activity, ad);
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

    /** The extra info of a loaded ad: the id of the request that filled it. */
    public static Map<String, Object> extraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", UUID.randomUUID().toString());
        return info;
    }
}
