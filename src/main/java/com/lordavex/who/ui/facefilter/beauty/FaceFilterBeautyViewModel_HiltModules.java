package com.lordavex.who.ui.facefilter.beauty;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FaceFilterBeautyViewModel.class
)
public final class FaceFilterBeautyViewModel_HiltModules {
  private FaceFilterBeautyViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyViewModel";
    }
  }
}
