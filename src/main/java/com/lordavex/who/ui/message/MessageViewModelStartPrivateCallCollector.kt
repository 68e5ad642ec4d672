/*
 * Stateless collector for private-call results: it discards every emitted Boolean, because
 * onCallResult does nothing.
 */
package com.lordavex.who.ui.message

import kotlinx.coroutines.flow.FlowCollector

internal object MessageViewModelStartPrivateCallCollector : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onCallResult(value)
    }

    private fun onCallResult(callResult: Boolean) {
        //No op
    }
}
