/*
 * Serializable esthetics type name with intensity, matching BeautyDataModel field for field.
 */
package com.garreza.lib_face_unity.model

import kotlinx.serialization.Serializable

@Serializable
data class EstheticsDataModel(
    val type: String,
    val intensity: Double
)
