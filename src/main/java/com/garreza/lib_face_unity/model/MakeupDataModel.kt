/*
 * Kotlinx-serializable record pairing a type string with a color index and an index.
 */
package com.garreza.lib_face_unity.model

import kotlinx.serialization.Serializable

@Serializable
data class MakeupDataModel(
    val type: String,
    val colorIndex: Int,
    val index: Int,
)
