/*
 * Serializable pairing of a beauty type name and its intensity value.
 */
package com.garreza.lib_face_unity.model

import kotlinx.serialization.Serializable

@Serializable
data class BeautyDataModel(
    val type: String,
    val intensity: Double
)
