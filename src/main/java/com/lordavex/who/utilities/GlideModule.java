/*
 * Marks this class as the app's Glide module for Glide's annotation processing. applyOptions adds
 * nothing beyond the library defaults.
 */
package com.lordavex.who.utilities;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
