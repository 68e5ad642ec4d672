/*
 * Broadcasts push-notification events to any number of collectors through a single app-wide shared
 * flow.
 */
package com.lordavex.who.domain.notification

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class PushNotificationEventManager @Inject constructor(@ApplicationScope private val externalScope: CoroutineScope) {

  /**
   * The flow has no replay and no buffer, so events emitted while nothing is collecting are
   * dropped, and emit suspends until collectors take each value.
   */
  private val mutableEventFlow = MutableSharedFlow<PushNotificationEvent>()
  val eventFlow: SharedFlow<PushNotificationEvent> = mutableEventFlow.asSharedFlow()

  fun onEventReceived(event: PushNotificationEvent) {
    // The event is emitted from the application scope, so callers need not suspend, and delivery
    // happens after the call returns.
    externalScope.launch {
      mutableEventFlow.emit(event)
    }
  }
}
