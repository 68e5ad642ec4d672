/*
 * Entry point installed in the service component. The service base casts its component to this
 * type and calls the single method to have the component fill a WhoMessagingService's fields.
 */
package com.lordavex.who.services.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Injection hook for WhoMessagingService.
@OriginatingElement(topLevelClass = WhoMessagingService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface WhoMessagingService_GeneratedInjector {
  void injectWhoMessagingService(WhoMessagingService whoMessagingService);
}
