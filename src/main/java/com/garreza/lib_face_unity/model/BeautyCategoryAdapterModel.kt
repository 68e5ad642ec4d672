package com.garreza.lib_face_unity.model

import androidx.annotation.StringRes
import com.garreza.lib_face_unity.model.enums.BeautyTypeEnum

/**
 * Pairs a string resource label with a beauty type and an icon resource id; zero ids and NONE
 * mark a padding entry.
 */
data class BeautyCategoryAdapterModel(
    @StringRes val stringId: Int,
    val beautyTypeEnum: BeautyTypeEnum,
    val resourceId: Int,
)
