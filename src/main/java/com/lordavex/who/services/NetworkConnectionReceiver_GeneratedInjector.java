/*
 * Entry point that the receiver component is cast to, so that Hilt_NetworkConnectionReceiver can
 * fill a NetworkConnectionReceiver's fields.
 */
package com.lordavex.who.services;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = NetworkConnectionReceiver.class)
public interface NetworkConnectionReceiver_GeneratedInjector {
  void inject(NetworkConnectionReceiver networkConnectionReceiver);
}
