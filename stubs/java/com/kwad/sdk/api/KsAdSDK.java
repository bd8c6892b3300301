// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK entry point: ready as soon as it is initialised. */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    /**
     * The context and config are ignored here; the real SDK reads the app id from the config when
     * it initialises.
     */
    public static void init(Context context, SdkConfig config) {
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
    }

    /** Null until init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
