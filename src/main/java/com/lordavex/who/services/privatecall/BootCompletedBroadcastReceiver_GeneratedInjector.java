/*
 * Entry point that the receiver component is cast to, so that Hilt_BootCompletedBroadcastReceiver
 * can fill the api field of a BootCompletedBroadcastReceiver.
 */
package com.lordavex.who.services.privatecall;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = BootCompletedBroadcastReceiver.class)
public interface BootCompletedBroadcastReceiver_GeneratedInjector {
  void inject(BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver);
}
