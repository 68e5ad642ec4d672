/*
 * Hilt entry point installed in ServiceComponent: the component generated for the messaging
 * service implements it, so inject fills the service's fields from service-scoped and app-wide
 * bindings.
 */
package com.lordavex.who.services;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyFirebaseMessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MyFirebaseMessagingService_GeneratedInjector {
  // Hilt_MyFirebaseMessagingService.inject() calls this once to fill the injected fields.
  void inject(MyFirebaseMessagingService myFirebaseMessagingService);
}
