/*
 * Adapts a downstream collector of Long values so it can receive SessionInfoProto snapshots,
 * passing on only each snapshot's notification permission banner closing time.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.SessionInfoProto
import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionBannerClosingTimeCollector(private val collector: FlowCollector<Long>) :
    FlowCollector<SessionInfoProto> {
    override suspend fun emit(value: SessionInfoProto) {
        collector.emit(value.notificationPermissionBannerClosingTime)
    }
}
