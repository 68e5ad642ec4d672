/*
 * Lists why a video snapshot is taken: REPORT or MONITOR.
 */
package com.lordavex.who.agora

enum class VideoSnapshotReason {
    REPORT,
    MONITOR
}
