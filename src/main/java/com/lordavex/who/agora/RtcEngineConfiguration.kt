/*
 * Lists the engine setups the app runs, such as calls, broadcasting, watching and previews. Each
 * constant derives its own flags for local and remote video, broadcaster role, volume and dual
 * stream mode.
 */
package com.lordavex.who.agora

enum class RtcEngineConfiguration {
    VIDEO_CHAT,
    PRIVATE_CALL,
    STREAM,
    WATCH_STREAM,
    PREVIEW_STREAM,
    PREVIEW_FACE_FILTER;

    /**
     * Only PREVIEW_FACE_FILTER is marked skip.
     */
    val skip: Boolean
        get() = when (this) {
            PREVIEW_FACE_FILTER -> true
            else -> false
        }

    /**
     * PREVIEW_FACE_FILTER has local video but is not a broadcaster.
     */
    val hasLocalVideo: Boolean
        get() = when (this) {
            VIDEO_CHAT, PRIVATE_CALL, STREAM, PREVIEW_FACE_FILTER -> true
            else -> false
        }

    val isBroadcaster: Boolean
        get() = when (this) {
            VIDEO_CHAT, PRIVATE_CALL, STREAM -> true
            else -> false
        }

    val hasRemoteVideo: Boolean
        get() = when (this) {
            VIDEO_CHAT, PRIVATE_CALL, WATCH_STREAM, PREVIEW_STREAM -> true
            else -> false
        }

    val audioVolume: Int
        get() = when (this) {
            // The two call modes get 300; every other mode gets 100.
            VIDEO_CHAT, PRIVATE_CALL -> 300
            else -> 100
        }

    val enableDualMode: Boolean
        get() = this == STREAM

    val isCall: Boolean
        get() = when (this) {
            VIDEO_CHAT, PRIVATE_CALL -> true
            else -> false
        }
}
