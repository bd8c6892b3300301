// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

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
 * Stand-in helper of the Kuaishou ad SDK stand-in (no such class in the SDK). Every load is filled
 * with one placeholder ad built here on the device, nothing is fetched, and callbacks are handed
 * to the main thread as the real SDK delivers them.
 */
final class StubAd {

    private StubAd() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * A solid block with the word "Ad" on it, width x height px (0 or less: as wide as its parent,
     * 150 dp high). A tap on it runs onClick; the "×" in its corner runs onClose (none when null).
     */
    static FrameLayout view(Context context, int width, int height,
                            View.OnClickListener onClick, View.OnClickListener onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout ad = new FrameLayout(context);
        ad.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : Math.round(150 * density)));
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(onClick);
        TextView label = new TextView(context);
        label.setText("Ad");
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setPadding(Math.round(8 * density), 0, Math.round(8 * density), 0);
            close.setOnClickListener(onClose);
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return ad;
    }

    /** Lays the view over the whole activity, as full-screen and interstitial ads are shown. */
    static void cover(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shows a video placeholder over the activity and plays it through at once: the listener hears
     * the whole run (start, end, reward, close) in one main-thread turn.
     */
    static void play(Activity activity, View.OnClickListener onClick, Runnable run) {
        View ad = view(activity, 0, 0, onClick, null);
        cover(activity, ad);
        post(() -> {
            run.run();
            remove(ad);
        });
    }

    /** Runs onShow once, when the view first reaches a window (the ad's exposure). */
    static void onShown(View view, Runnable onShow) {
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
    static void clicks(List<View> views, View.OnClickListener onClick) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(onClick);
            }
        }
    }
}
