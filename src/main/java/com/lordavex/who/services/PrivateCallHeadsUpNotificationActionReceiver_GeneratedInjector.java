/*
 * Hilt entry point installed in SingletonComponent:
 * Hilt_PrivateCallHeadsUpNotificationActionReceiver casts the application component it reaches
 * from the broadcast's Context to this interface, so the receiver's fields come only from app-wide
 * bindings.
 */
package com.lordavex.who.services;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivateCallHeadsUpNotificationActionReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface PrivateCallHeadsUpNotificationActionReceiver_GeneratedInjector {
  // Hilt_PrivateCallHeadsUpNotificationActionReceiver.inject() calls this once to fill the injected fields.
  void injectPrivateCallHeadsUpNotificationActionReceiver(PrivateCallHeadsUpNotificationActionReceiver privateCallHeadsUpNotificationActionReceiver);
}
