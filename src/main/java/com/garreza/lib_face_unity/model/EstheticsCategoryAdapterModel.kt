/*
 * Immutable adapter entry pairing a string resource id and an esthetics type with a second
 * resource id.
 */
package com.garreza.lib_face_unity.model

import androidx.annotation.StringRes
import com.garreza.lib_face_unity.model.enums.EstheticsTypeEnum

data class EstheticsCategoryAdapterModel(
    @StringRes val stringId: Int,
    val estheticsTypeEnum: EstheticsTypeEnum,
    val resourceId: Int,
)
