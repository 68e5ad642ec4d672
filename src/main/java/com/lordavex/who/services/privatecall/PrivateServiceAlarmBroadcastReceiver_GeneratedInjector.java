/*
 * Hilt entry point installed in SingletonComponent, so the alarm receiver's injected fields are
 * resolved from the application-wide component, which lives as long as the process.
 */
package com.lordavex.who.services.privatecall;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivateServiceAlarmBroadcastReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface PrivateServiceAlarmBroadcastReceiver_GeneratedInjector {
  // Hilt_PrivateServiceAlarmBroadcastReceiver.inject() calls this once to fill the injected fields.
  void inject(PrivateServiceAlarmBroadcastReceiver privateServiceAlarmBroadcastReceiver);
}
