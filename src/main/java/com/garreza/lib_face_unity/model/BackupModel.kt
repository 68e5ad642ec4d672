package com.garreza.lib_face_unity.model

import kotlinx.serialization.Serializable

/**
 * The saved state of the three panels, stored as one JSON string; renaming a property changes the
 * stored keys.
 */
@Serializable
data class BackupModel(
    val makeupDataModel: List<MakeupDataModel>,
    val beautyDataModel: List<BeautyDataModel>,
    val estheticsDataModel: List<EstheticsDataModel>
)
