/*
 * Static entry point that returns the app's GlideRequests for a context; the private constructor
 * keeps it from being instantiated.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point for interacting with Glide for Applications
 *
 * <p>Includes all generated APIs from all {@link com.bumptech.glide.annotation.GlideExtension}s in
 * source and dependent libraries.
 *
 * <p>This class is generated and should not be modified
 * @see Glide
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast assumes Glide hands back a GlideRequests for this app; any other RequestManager
        // would throw ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }
}
