/*
 * Hilt entry point installed in ServiceComponent; Hilt_PrivateCallReceiverService casts its own
 * lazily built component to this interface, so each service instance is filled from that
 * instance's component.
 */
package com.lordavex.who.services.privatecall;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivateCallReceiverService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface PrivateCallReceiverService_GeneratedInjector {
  // Hilt_PrivateCallReceiverService.inject() calls this once to fill the injected fields.
  void injectPrivateCallReceiverService(PrivateCallReceiverService privateCallReceiverService);
}
