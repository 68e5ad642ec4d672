/*
 * Hilt entry point installed in ServiceComponent; the Hilt base service casts its component to
 * this interface and calls inject to fill the service's fields.
 */
package com.lordavex.who.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = PrivateCallHeadsUpNotificationService.class
)
public interface PrivateCallHeadsUpNotificationService_GeneratedInjector {
  void inject(PrivateCallHeadsUpNotificationService privateCallHeadsUpNotificationService);
}
