/*
 * Entry point that the activity component exposes, so Hilt_WelcomeMessageActivity can cast its
 * component to this type and call inject on the activity.
 */
package com.lordavex.who.ui.welcomemessage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WelcomeMessageActivity.class
)
public interface WelcomeMessageActivity_GeneratedInjector {
  void inject(WelcomeMessageActivity welcomeMessageActivity);
}
