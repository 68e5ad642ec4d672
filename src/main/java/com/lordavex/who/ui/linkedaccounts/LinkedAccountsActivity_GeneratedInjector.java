/*
 * Declares the entry point through which the activity component fills LinkedAccountsActivity's
 * injected members; Hilt_LinkedAccountsActivity.inject casts its component to this interface and
 * calls it.
 */
package com.lordavex.who.ui.linkedaccounts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LinkedAccountsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LinkedAccountsActivity_GeneratedInjector {
  void injectLinkedAccountsActivity(LinkedAccountsActivity unsafeCastedTempName);
}
