package com.garreza.lib_face_unity.faceunity

import com.faceunity.core.model.facebeauty.FaceBeauty
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameObserver

/**
 * Connects FaceUnity to the video engine: it owns the frame observer that applies the effects and
 * asks the engine to add or remove it through the registered callback.
 */
interface FaceUnityBeautyAPI {
    fun initialize(config: Config)

    fun enable(enable: Boolean)

    fun hasActivatedItem(hasItem: Boolean)

    fun setBeauty(faceBeauty: FaceBeauty)

    /**
     * The callback gets the observer and true when it must be added to the engine, false when it
     * must be removed.
     */
    fun setRegisterVideoFrameObserver(listener: (VideoFrameObserver, Boolean) -> Unit)

    fun clearListener()
}
