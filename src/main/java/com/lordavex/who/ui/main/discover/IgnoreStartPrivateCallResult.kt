package com.lordavex.who.ui.main.discover

import kotlinx.coroutines.flow.FlowCollector

// The emitted result is not used; collecting only drives the flow.
internal object IgnoreStartPrivateCallResult : FlowCollector<Boolean> {
    /**
     * Returns Unit for every value, so true and false are treated the same.
     */
    override suspend fun emit(value: Boolean) = Unit
}
