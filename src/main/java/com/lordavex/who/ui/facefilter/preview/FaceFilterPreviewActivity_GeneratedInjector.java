/*
 * Declares the method a Hilt activity component implements so a FaceFilterPreviewActivity can have
 * its fields filled; the activity's base class casts its component to this interface.
 */
package com.lordavex.who.ui.facefilter.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FaceFilterPreviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FaceFilterPreviewActivity_GeneratedInjector {
  void injectFaceFilterPreviewActivity(FaceFilterPreviewActivity faceFilterPreviewActivity);
}
