/*
 * Declares the Hilt modules for FaceFilterAssetViewModel: an empty binds module in the ViewModel
 * component, and a key module in the singleton component returning the view model's qualified
 * class name.
 */
package com.lordavex.who.ui.facefilter.asset;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FaceFilterAssetViewModel.class
)
public final class FaceFilterAssetViewModel_HiltModules {
  private FaceFilterAssetViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String getViewModelName() {
      // Must stay equal to the view model's fully qualified class name, because the key factory
      // returns this value.
      return "com.lordavex.who.ui.facefilter.asset.FaceFilterAssetViewModel";
    }
  }
}
