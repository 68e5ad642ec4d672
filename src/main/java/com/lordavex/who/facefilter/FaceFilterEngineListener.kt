/*
 * Reports engine events back to the app: setup and shutdown, effect switches, errors, frames, face
 * and image visibility, video recording stages and screenshots; every parameter except the visible
 * flags is nullable.
 */
package com.lordavex.who.facefilter

import android.graphics.Bitmap
import android.media.Image

/**
 * Callbacks of the face filter engine.
 */
interface FaceFilterEngineListener {
    fun effectSwitched(effectName: String?)

    fun error(error: String?)

    fun faceVisibilityChanged(visible: Boolean)

    fun initialized()

    fun frameAvailable(image: Image?)

    fun imageVisibilityChanged(name: String?, visible: Boolean)

    fun shutdownFinished()

    fun videoRecordingFailed()

    fun videoRecordingFinished()

    fun videoRecordingPrepared()

    fun videoRecordingStarted()

    fun screenshotTaken(screenshot: Bitmap?)
}
