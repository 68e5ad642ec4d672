/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * fills the injected fields of a LanguageSelectActivity.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Records LanguageSelectActivity as the source class this interface was generated for.
 */
@OriginatingElement(
    topLevelClass = LanguageSelectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LanguageSelectActivity_GeneratedInjector {
  // Hilt_LanguageSelectActivity.inject() calls this once to fill the injected fields.
  void injectLanguageSelectActivity(LanguageSelectActivity languageSelectActivity);
}
