/*
 * Three actions: exiting a livestream, entering one, or sending a message in it.
 */
package com.lordavex.who.domain.usecase.livestream

enum class LiveStreamActionType {
    ACTION_EXIT_LIVE_STREAM, ACTION_ENTER_LIVE_STREAM, ACTION_LIVE_STREAM_SEND_MESSAGE
}
