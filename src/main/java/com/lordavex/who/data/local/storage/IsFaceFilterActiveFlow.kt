/*
 * Maps every UserInfoProto the source emits to its isFaceFilterActive flag, so collectors see one
 * Boolean per upstream emission.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.UserInfoProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsFaceFilterActiveFlow(private val source: Flow<UserInfoProto>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { userInfo ->
            collector.emit(userInfo.isFaceFilterActive)
        }
    }
}
