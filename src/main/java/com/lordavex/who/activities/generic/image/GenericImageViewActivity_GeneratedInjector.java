/*
 * Entry point the activity component implements. Hilt_GenericImageViewActivity.inject() casts the
 * component to it and calls injectActivity once.
 */
package com.lordavex.who.activities.generic.image;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GenericImageViewActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GenericImageViewActivity_GeneratedInjector {
    void injectActivity(GenericImageViewActivity genericImageViewActivity);
}
