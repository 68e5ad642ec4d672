/*
 * Sets up and tears down face-filter rendering. initFaceFilter lazily creates one FaceUnityFactory
 * and one FURenderKit, attaches the kit, applies beauty and hands the caller's callback to the
 * factory; release switches beauty off and resets the factory.
 */
package com.lordavex.who.agora

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.garreza.lib_face_unity.faceunity.FUUtils
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameObserver
import com.faceunity.core.faceunity.FURenderKit
import javax.inject.Singleton

/**
 * This class contain logic for start/stop face filters
 */
@Singleton
class AgoraFaceFilterManager @Inject constructor(@ApplicationContext private val context: Context) {

    private var faceUnityFactory: FaceUnityFactory? = null
    private var renderKit: FURenderKit? = null

    fun getFaceUnityFactory(): FaceUnityFactory? = faceUnityFactory

    fun initFaceFilter(registerVideoFrameObserver: (VideoFrameObserver, Boolean) -> Unit) {
        if (faceUnityFactory == null) faceUnityFactory = FaceUnityFactory()
        // If initFaceUnity yields null, the let block below is skipped and nothing is attached; a
        // later call tries again because renderKit is still null.
        if (renderKit == null) renderKit = FUUtils.initFaceUnity(context)
        renderKit?.let {
            faceUnityFactory?.apply {
                attachRenderKit(it)
                applyBeauty()
                registerVideoFrameObserver(registerVideoFrameObserver)
            }
        }
    }

    /**
     * Both fields stay set, so a following initFaceFilter reuses the same factory and kit rather
     * than creating new ones.
     */
    fun release() {
        faceUnityFactory?.apply {
            enableBeauty(false)
            clearListener()
            resetBeauty()
        }
    }
}
