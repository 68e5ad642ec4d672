package com.lordavex.who.facefilter

/**
 * Tells the screen whether the face filter could be started.
 */
interface FaceFilterListener {
    fun onFaceFilterInitialized(available: Boolean)
}
