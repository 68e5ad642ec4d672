/*
 * Entry point the fragment component implements: the beauty sheet's Hilt base casts its generated
 * component to this type to inject the sheet's fields.
 */
package com.lordavex.who.ui.facefilter.beauty;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FaceFilterBeautyBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaceFilterBeautyBottomSheet_GeneratedInjector {
  // Hilt_FaceFilterBeautyBottomSheet.inject() calls this once to fill the injected fields.
  void injectFaceFilterBeautyBottomSheet(FaceFilterBeautyBottomSheet faceFilterBeautyBottomSheet);
}
