/*
 * Classifies each detection state as idle or not, and the manager ignores detection results while
 * idle.
 */
package com.lordavex.who.domain.imagedetection

internal object IdleStates {
    fun isIdleState(state: ImageDetectionState) = when (state) {
        ImageDetectionState.Inactive,
        ImageDetectionState.FreeTime,
        ImageDetectionState.Terminate,
        -> true

        ImageDetectionState.DetectionOngoing,
        is ImageDetectionState.DetectionRequired,
        -> false
    }
}
