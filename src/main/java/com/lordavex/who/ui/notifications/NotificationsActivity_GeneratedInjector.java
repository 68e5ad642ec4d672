/*
 * Entry point installed in the activity component; Hilt_NotificationsActivity.inject casts its
 * component to this interface and calls inject to fill the activity.
 */
package com.lordavex.who.ui.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NotificationsActivity_GeneratedInjector {
  void inject(NotificationsActivity notificationsActivity);
}
