/*
 * Sets four fields on a WelcomeMessageActivity from providers supplied at construction.
 * injectMembers takes one value from each provider and assigns it through a static setter, always
 * in the same order. The static setters can also be called directly with values already in hand.
 * The fields are written without accessors, so they must stay visible to this package.
 */
package com.lordavex.who.ui.welcomemessage;

import com.lordavex.who.domain.mediapicker.MediaPicker;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeMessageActivity_MembersInjector implements MembersInjector<WelcomeMessageActivity> {
  @Override
  public void injectMembers(WelcomeMessageActivity instance) {
    // get() is called on every injection, so whether activities share an object or each receive a
    // fresh one depends on how each provider is bound.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
    injectMediaPicker(instance, mediaPickerProvider.get());
    injectSimpleEventManager(instance, simpleEventManagerProvider.get());
  }

  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Typed as a raw Lazy, so the activity receives a deferred handle rather than the tutorial
   * manager itself.
   */
  private final Provider<Lazy> tutorialManagerProvider;

  private final Provider<MediaPicker> mediaPickerProvider;

  private final Provider<SimpleEventManager> simpleEventManagerProvider;

  public WelcomeMessageActivity_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<Lazy> tutorialManagerProvider,
      Provider<MediaPicker> mediaPickerProvider,
      Provider<SimpleEventManager> simpleEventManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.mediaPickerProvider = mediaPickerProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
  }

  public static void injectAppSessionManager(WelcomeMessageActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectTutorialManager(WelcomeMessageActivity instance,
      Lazy tutorialManager) {
    // Stores the Lazy handle as is; the value behind it is produced only when the activity calls
    // get() on it.
    instance.tutorialManager = tutorialManager;
  }

  public static void injectMediaPicker(WelcomeMessageActivity instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }

  public static void injectSimpleEventManager(WelcomeMessageActivity instance,
      SimpleEventManager simpleEventManager) {
    instance.simpleEventManager = simpleEventManager;
  }
}
