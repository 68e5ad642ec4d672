/*
 * Projects each UserInfoProto from the source flow onto its advertiserId string, keeping upstream
 * order and emitting once per upstream value.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.UserInfoProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleAdvertiserIdFlow(private val source: Flow<UserInfoProto>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { userInfo ->
            collector.emit(userInfo.advertiserId)
        }
    }
}
