/*
 * Entry point for the activity component; Hilt_PhoneLoginConnectActivity.inject casts
 * generatedComponent() to this interface and calls its method once per activity.
 */
package com.lordavex.who.ui.login.phone;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PhoneLoginConnectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PhoneLoginConnectActivity_GeneratedInjector {
  void injectPhoneLoginConnectActivity(PhoneLoginConnectActivity phoneLoginConnectActivity);
}
