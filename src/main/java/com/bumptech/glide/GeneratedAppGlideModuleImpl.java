/*
 * Wires Glide's startup to the app's own module. Glide creates this class, which builds one
 * GlobalGlideModule and forwards applyOptions, registerComponents and the manifest-parsing switch
 * to it, so all Glide configuration lives in that module. No module classes are excluded. Every
 * request manager Glide needs comes from a fresh GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cynetro.xsdqfree.util.GlobalGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module in the shape Glide's compiler generates it: Glide finds this class by
 * name, and its request manager factory makes {@code Glide.with(..)} return GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * This is the single delegate, set in the constructor and never reassigned; every override
     * below forwards to it.
     */
    private final GlobalGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlobalGlideModule();
        // The discovery message is written only when the "Glide" tag is loggable at DEBUG level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.cynetro.xsdqfree.util.GlobalGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is filtered out.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
