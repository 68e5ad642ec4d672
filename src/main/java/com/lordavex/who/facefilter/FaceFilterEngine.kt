package com.lordavex.who.facefilter

import android.graphics.Bitmap

/**
 * The face filter engine as FaceFilterManager drives it: an effect per slot, parameters of the
 * effect's game objects, and the capture lifecycle.
 */
interface FaceFilterEngine {
    fun startCapture()

    /** Loads the effect at the path into the slot; a null path empties the slot. */
    fun setResourcePath(slot: String, path: String?)

    fun setPaused(paused: Boolean)

    fun setFloatParameter(objectName: String, componentName: String, parameter: String, value: Float)

    fun setVector4Parameter(
        objectName: String,
        componentName: String,
        parameter: String,
        x: Float,
        y: Float,
        z: Float,
        w: Float
    )

    fun reset()

    fun setBoolParameter(objectName: String, componentName: String, parameter: String, value: Boolean)

    fun setTextureParameter(objectName: String, componentName: String, parameter: String, texture: Bitmap?)

    fun resume()

    fun stopCapture()

    fun release()
}
