package com.lordavex.who.domain.imagedetection

/**
 * A state counts as idle when it is Inactive, FreeTime or Terminate. Detection results that arrive
 * in these states are ignored.
 */
sealed interface ImageDetectionState {
    val isIdle: Boolean
        get() = IdleStates.isIdleState(this)

    /**
     * State for when image detection is completely turned off. It should be in this when starting
     * the app or when [ImageDetectionStateManager.stopImageDetection] is called.
     */
    data object Inactive : ImageDetectionState

    /**
     * For when the app starts image detection or [DetectionOngoing] has ended. It lasts for
     * [ImageDetectionStateSettings.detectionFreeSeconds].
     */
    data object FreeTime : ImageDetectionState

    /**
     * Counts down one second at a time, from the seconds left down to 0. After 0, the state moves
     * to Terminate.
     */
    data class DetectionRequired(
        val remainingSecs: Int,
    ) : ImageDetectionState

    /**
     * For when the image detection for the next [ImageDetectionStateSettings.detectionOngoingSeconds]
     * is not required since the object has just been detected.
     */
    data object DetectionOngoing : ImageDetectionState

    /**
     * For when [ImageDetectionStateSettings.terminateCountdownSeconds] passes in [DetectionRequired] state
     * without any object detection.
     */
    data object Terminate : ImageDetectionState
}
