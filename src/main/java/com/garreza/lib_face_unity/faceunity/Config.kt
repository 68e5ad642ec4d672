package com.garreza.lib_face_unity.faceunity

import com.faceunity.core.faceunity.FURenderKit

/**
 * What FaceUnityBeautyAPI.initialize needs: the render kit that gets the beauty settings, and how
 * often (in ms) processed-frame counts are logged; 0 turns the log off.
 */
data class Config(
    val fuRenderKit: FURenderKit,
    val statsDuration: Long
)
