/*
 * Status events, one per call state, each wrapping the holder it came from. toStatusEvent picks
 * the subclass from the latest event type, and NoCall also covers unknown or missing types.
 */
package com.lordavex.who.domain.call.privatecall

sealed class PrivateCallStatusEvent private constructor(override val eventHolder: PrivateCallEventHolder) :
    PrivateCallEvent {
    class OnCall(eventHolder: PrivateCallEventHolder) : PrivateCallStatusEvent(eventHolder)
    class IncomingCall(eventHolder: PrivateCallEventHolder) : PrivateCallStatusEvent(eventHolder)
    class Calling(eventHolder: PrivateCallEventHolder) : PrivateCallStatusEvent(eventHolder)
    class ReadyForCall(eventHolder: PrivateCallEventHolder) : PrivateCallStatusEvent(eventHolder)
    class NoCall(eventHolder: PrivateCallEventHolder) : PrivateCallStatusEvent(eventHolder)
}
