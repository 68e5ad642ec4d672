/*
 * Common shape of call events: each carries the holder that describes its call.
 */
package com.lordavex.who.domain.call.privatecall

sealed interface PrivateCallEvent {
    val eventHolder: PrivateCallEventHolder
}
