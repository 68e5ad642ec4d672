/*
 * Sets a BigGiftView's two injected fields, the animation runner and the session manager, by
 * taking one value from each provider on every injectMembers call. The static helpers each write a
 * single field and can be called on their own. They assign the fields directly from the same
 * package, so those fields on BigGiftView cannot be private.
 */
package com.lordavex.who.customviews;

import com.lordavex.who.domain.animation.AnimationRunner;
import com.lordavex.who.utilities.AppSessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BigGiftView_MembersInjector implements MembersInjector<BigGiftView> {
  private final Provider<AnimationRunner> animationRunnerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  public BigGiftView_MembersInjector(Provider<AnimationRunner> animationRunnerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.animationRunnerProvider = animationRunnerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public void injectMembers(BigGiftView instance) {
    // The providers are asked at injection time rather than at construction, so which instance
    // arrives depends on how each one is bound.
    injectAnimationRunner(instance, animationRunnerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAnimationRunner(BigGiftView instance, AnimationRunner animationRunner) {
    instance.animationRunner = animationRunner;
  }

  public static void injectAppSessionManager(BigGiftView instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
