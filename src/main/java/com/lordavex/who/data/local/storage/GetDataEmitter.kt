/*
 * Holds a private helper that hands one protobuf lite message to a flow collector.
 */
package com.lordavex.who.data.local.storage

import com.google.protobuf.GeneratedMessageLite
import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitLite(
    collector: FlowCollector<GeneratedMessageLite<*, *>>,
    value: GeneratedMessageLite<*, *>
) {
    collector.emit(value)
}
