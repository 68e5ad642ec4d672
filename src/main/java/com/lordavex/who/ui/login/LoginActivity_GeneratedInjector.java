/*
 * Entry point that the activity component implements; Hilt_LoginActivity casts its component to
 * this type to inject a LoginActivity.
 */
package com.lordavex.who.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({})
@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
public interface LoginActivity_GeneratedInjector {
  void injectActivity(LoginActivity loginActivity);
}
