/*
 * Drives image detection through timed phases and publishes the current one as a state flow.
 * Starting detection enters FreeTime. When FreeTime ends, the last reported result chooses the
 * next phase: DetectionOngoing returns to FreeTime after its period, and DetectionRequired runs a
 * per-second countdown that ends in Terminate. Results from onImageDetection switch between those
 * two phases and are ignored in idle states. Each phase runs as a job on the given scope, and
 * cancelling a countdown keeps its remaining seconds for the next one.
 */
package com.lordavex.who.domain.imagedetection

import com.lordavex.who.core.extension.secondsToMillis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ImageDetectionStateManager(
    private val scope: CoroutineScope,
) {
    private var initialStateJob: Job? = null
    private var ongoingStateJob: Job? = null
    private var requiredStateJob: Job? = null
    /**
     * Last result given to onImageDetection. It is kept through FreeTime, which ignores results,
     * and read when FreeTime ends.
     */
    private var imageDetected = false

    private val stateFlow = MutableStateFlow<ImageDetectionState>(ImageDetectionState.Inactive)
    val state: StateFlow<ImageDetectionState> = stateFlow

    var settings = ImageDetectionStateSettings()
    /**
     * Taken from the default settings at construction, so a new settings value applies here only
     * after FreeTime resets it.
     */
    private var remainingSecs = settings.terminateCountdownSeconds

    private fun startDetectionOngoingState() {
        Timber.d("ImageDetectionStateManager startDetectionOngoingState is job active: ${ongoingStateJob?.isActive}")
        // A running ongoing phase is not restarted, so repeated positive results don't extend it.
        if (ongoingStateJob?.isActive == true) return

        ongoingStateJob = scope.launch {
            stateFlow.value = ImageDetectionState.DetectionOngoing
            delay(settings.detectionOngoingSeconds.secondsToMillis())
            startImageDetectionInitialState()
        }
    }

    private fun startDetectionRequiredState() {
        Timber.d("ImageDetectionStateManager startDetectionRequiredState")
        if (requiredStateJob?.isActive == true) return

        requiredStateJob = scope.launch {
            // Both ends are inclusive, so starting from 40 it emits 40 down to 0 over about 41
            // seconds. If cancelled at 25, the next countdown starts at 25.
            for (i in remainingSecs downTo 0) {
                stateFlow.value = ImageDetectionState.DetectionRequired(i)
                remainingSecs = i
                delay(1000L)
            }

            terminateImageDetection()
        }
    }

    private fun terminateImageDetection() {
        Timber.d("ImageDetectionStateManager terminateImageDetection")
        stateFlow.value = ImageDetectionState.Terminate
        initialStateJob?.cancel()
        ongoingStateJob?.cancel()
        requiredStateJob?.cancel()
    }

    fun onImageDetection(isImageDetected: Boolean) {
        Timber.d("ImageDetectionStateManager onImageDetection isImageDetected: $isImageDetected")
        if (state.value.isIdle) return

        imageDetected = isImageDetected

        if (isImageDetected) {
            // Cancelling keeps remainingSecs, so the countdown pauses rather than resets.
            requiredStateJob?.cancel()
            startDetectionOngoingState()
        } else {
            ongoingStateJob?.cancel()
            startDetectionRequiredState()
        }
    }

    fun startImageDetectionInitialState() {
        Timber.d("ImageDetectionStateManager startImageDetectionInitialState")
        // The previous job is cancelled here, so only one FreeTime timer runs at a time.
        initialStateJob?.cancel()
        initialStateJob = scope.launch {
            stateFlow.value = ImageDetectionState.FreeTime
            remainingSecs = settings.terminateCountdownSeconds
            delay(settings.detectionFreeSeconds.secondsToMillis())

            if (imageDetected) {
                startDetectionOngoingState()
            } else {
                startDetectionRequiredState()
            }
        }
    }

    fun stopImageDetection() {
        Timber.d("ImageDetectionStateManager stopImageDetection")
        stateFlow.value = ImageDetectionState.Inactive
        initialStateJob?.cancel()
        ongoingStateJob?.cancel()
        requiredStateJob?.cancel()
    }
}
