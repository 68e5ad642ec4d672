/*
 * Reads the isFullScreenCallShown flag out of each FeatureFlagsProto the source emits and passes
 * it on as a Boolean flow.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.FeatureFlagsProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsFullScreenCallShownFlow(private val source: Flow<FeatureFlagsProto>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { values ->
            collector.emit(values.isFullScreenCallShown)
        }
    }
}
