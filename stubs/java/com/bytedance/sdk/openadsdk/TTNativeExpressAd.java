// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.ads.PlaceholderAd;

import java.util.Map;

/**
 * Stand-in for the CSJ ad SDK's express (template) ad: render() builds the placeholder at the
 * slot's size. Its "×" dismisses an interstitial, or else reports the dislike.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> extraInfo = TTAdNative.extraInfo();
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** One placeholder, nothing to slide to. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void render() {
        if (view == null) {
            view = PlaceholderAd.view(context, PlaceholderAd.dp(context, slot.expressWidth), PlaceholderAd.dp(context, slot.expressHeight), v -> {
                if (listener != null) {
                    listener.onAdClicked(v, 0);
                }
            }, v -> close());
            PlaceholderAd.onShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, 0);
                }
            });
        }
        // Render success is posted on every call and onRenderFail never is; the view is built only
        // once and then reused.
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        // Shows the view made by render, so render has to run first.
        PlaceholderAd.cover(activity, view);
    }

    public void destroy() {
        PlaceholderAd.remove(view);
        listener = null;
        dislikeCallback = null;
    }

    private void close() {
        if (listener instanceof AdInteractionListener) {
            PlaceholderAd.remove(view);
            ((AdInteractionListener) listener).onAdDismiss();
        } else if (dislikeCallback != null) {
            // Reports the one dislike reason, position 0, at once; onShow and onCancel are never
            // called.
            dislikeCallback.onSelected(0, "close", false);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
