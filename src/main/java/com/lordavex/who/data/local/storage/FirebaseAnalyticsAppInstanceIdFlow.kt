/*
 * Turns the source stream of UserInfoProto into a stream of its firebaseAnalyticsAppInstanceId
 * strings, emitting once per upstream value.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.UserInfoProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirebaseAnalyticsAppInstanceIdFlow(private val source: Flow<UserInfoProto>) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Repeated values are passed on unfiltered.
        source.collect { userInfo ->
            collector.emit(userInfo.firebaseAnalyticsAppInstanceId)
        }
    }
}
