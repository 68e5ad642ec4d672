/*
 * Entry point that the activity component implements; Hilt_EmailLoginConnectActivity casts its
 * component to this type to inject an EmailLoginConnectActivity.
 */
package com.lordavex.who.ui.login.email;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({})
@OriginatingElement(
    topLevelClass = EmailLoginConnectActivity.class
)
@GeneratedEntryPoint
public interface EmailLoginConnectActivity_GeneratedInjector {
  void injectActivity(EmailLoginConnectActivity emailLoginConnectActivity);
}
