/*
 * Presents the banner closing time as its own Flow<Long>. Each collect call collects the
 * SessionInfoProto source once and wraps the downstream collector, so every emitted proto becomes
 * exactly one Long.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.SessionInfoProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionBannerClosingTimeFlow(private val source: Flow<SessionInfoProto>) :
    Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(NotificationPermissionBannerClosingTimeCollector(collector))
    }
}
