/*
 * Holds the phase durations, in seconds, that the state manager reads.
 */
package com.lordavex.who.domain.imagedetection

data class ImageDetectionStateSettings(
    val detectionFreeSeconds: Int = 60,
    val terminateCountdownSeconds: Int = 40,
    val detectionOngoingSeconds: Int = 10,
)
