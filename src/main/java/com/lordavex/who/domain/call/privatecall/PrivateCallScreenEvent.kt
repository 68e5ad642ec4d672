/*
 * Screen-level signals: one is sent before the private call screen opens, and one when the
 * incoming call dialog is shown.
 */
package com.lordavex.who.domain.call.privatecall

sealed class PrivateCallScreenEvent private constructor(override val eventHolder: PrivateCallEventHolder) :
    PrivateCallEvent {
    class BeforeNavigatingToPrivateCall(eventHolder: PrivateCallEventHolder) : PrivateCallScreenEvent(eventHolder)
    class ShowIncomingCallDialog(eventHolder: PrivateCallEventHolder) : PrivateCallScreenEvent(eventHolder)
}
