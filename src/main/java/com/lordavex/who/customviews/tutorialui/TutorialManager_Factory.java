/*
 * Supplies TutorialManager instances through Dagger's Factory interface. The constructor and
 * create only store the activity provider. Each get() call pulls a value from that provider, casts
 * it to Activity and passes it to newInstance, which builds a new manager.
 */
package com.lordavex.who.customviews.tutorialui;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TutorialManager_Factory implements Factory<TutorialManager> {
  private Provider activityProvider;

  public TutorialManager_Factory(Provider activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static TutorialManager_Factory create(Provider activityProvider) {
    return new TutorialManager_Factory(activityProvider);
  }

  @Override
  public TutorialManager get() {
    // The cast throws ClassCastException if the provider yields anything other than an Activity.
    return newInstance((Activity) activityProvider.get());
  }

  public static TutorialManager newInstance(Activity activity) {
    return new TutorialManager(activity);
  }
}
