/*
 * A scale animation that can freeze in place: while paused, each frame shifts the start time so
 * the elapsed time stays at the value captured on the first paused frame.
 */
package com.lordavex.who.customviews.storyview.utils

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

class PausableScaleAnimation(
    fromX: Float, toX: Float,
    fromY: Float, toY: Float,
    pivotXType: Int, pivotXValue: Float,
    pivotYType: Int, pivotYValue: Float
) : ScaleAnimation(
    fromX, toX,
    fromY, toY,
    pivotXType, pivotXValue,
    pivotYType, pivotYValue
) {
    private var pauseOffset = 0L
    private var paused = false

    fun pause() {
        if (paused) {
            return
        } else {
            pauseOffset = 0
            paused = true
        }
    }

    fun resume() {
        paused = false
    }

    override fun getTransformation(
        currentTime: Long,
        outTransformation: Transformation,
        scale: Float
    ): Boolean {

        if (paused && pauseOffset == 0L) {
            pauseOffset = currentTime - startTime
        }

        // If paused 1500 ms in, startTime becomes now minus 1500 on every frame. After resume it
        // keeps that shifted value, so scaling continues from 1500 ms.
        if (paused) {
            startTime = currentTime - pauseOffset
        }

        return super.getTransformation(currentTime, outTransformation, scale)
    }
}
