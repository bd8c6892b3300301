/*
 * Registers Glide's app module with manifest module parsing turned off.
 */
package com.cynetro.xsdqfree.util;

import com.bumptech.glide.module.AppGlideModule;

public class GlobalGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
