/*
 * Implements FaceFilterEngine with empty bodies, so every capture, parameter and lifecycle call
 * returns at once and changes no state.
 */
package com.lordavex.who.facefilter

import android.graphics.Bitmap

// No-op engine: every call is ignored.
class FaceFilterEngineImpl(private val apiKey: String) : FaceFilterEngine {
    /**
     * No frames are produced, so stopCapture and release need no earlier start.
     */
    override fun startCapture() {}
    /**
     * A null path is accepted and dropped like any other.
     */
    override fun setResourcePath(slot: String, path: String?) {}
   override fun setPaused(paused: Boolean) {}
    override fun setFloatParameter(
        objectName: String,
        componentName: String,
        parameter: String,
        value: Float
    ) {
    }
override fun setVector4Parameter(
        objectName: String,
        componentName: String,
        parameter: String,
        x: Float,
        y: Float,
        z: Float,
        w: Float
    ) {
    }
    override fun reset() {}
    override fun setBoolParameter(
        objectName: String,
        componentName: String,
        parameter: String,
        value: Boolean
    ) {
    }
   /**
    * The bitmap is not kept, so the caller still owns it.
    */
   override fun setTextureParameter(
        objectName: String,
        componentName: String,
        parameter: String,
        texture: Bitmap?
    ) {
    }
   override fun resume() {}
   override fun stopCapture() {}
   /**
    * There is nothing to free, so calling this twice, or before startCapture, has no effect.
    */
   override fun release() {}
}
