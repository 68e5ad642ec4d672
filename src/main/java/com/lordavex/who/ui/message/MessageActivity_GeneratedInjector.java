/*
 * Entry point installed in the activity component; Hilt_MessageActivity reaches its inject method
 * by casting generatedComponent() to this type, so a MessageActivity's injected fields get filled.
 */
package com.lordavex.who.ui.message;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface MessageActivity_GeneratedInjector {
  void inject(MessageActivity messageActivity);
}
