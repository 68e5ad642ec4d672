/*
 * Tells public calls apart from private ones when choosing which event stream to observe.
 */
package com.lordavex.who.domain.usecase.videocall

enum class CallEventType {
    PUBLIC,
    PRIVATE
}
