/*
 * Makeup category entry with a nullable string resource id and an activation flag that defaults to
 * false but can be reassigned.
 */
package com.garreza.lib_face_unity.model

import androidx.annotation.StringRes
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

data class MakeupCategoriesAdapterModel(
    @StringRes val stringId: Int?,
    val resourceId: Int,
    val category: MakeupCategoryEnum,
    var isActivated: Boolean = false
)
