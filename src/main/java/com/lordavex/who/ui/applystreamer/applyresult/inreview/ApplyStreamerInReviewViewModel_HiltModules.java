package com.lordavex.who.ui.applystreamer.applyresult.inreview;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ApplyStreamerInReviewViewModel.class
)
public final class ApplyStreamerInReviewViewModel_HiltModules {
  private ApplyStreamerInReviewViewModel_HiltModules() {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the presence of this binding under the view model's key matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
