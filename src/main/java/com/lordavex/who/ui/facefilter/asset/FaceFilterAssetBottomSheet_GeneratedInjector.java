/*
 * Entry point the fragment component implements: the asset sheet's Hilt base casts its generated
 * component to this type to inject the sheet's fields.
 */
package com.lordavex.who.ui.facefilter.asset;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FaceFilterAssetBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaceFilterAssetBottomSheet_GeneratedInjector {
  // Hilt_FaceFilterAssetBottomSheet.inject() calls this once to fill the injected fields.
  void injectFaceFilterAssetBottomSheet(FaceFilterAssetBottomSheet faceFilterAssetBottomSheet);
}
