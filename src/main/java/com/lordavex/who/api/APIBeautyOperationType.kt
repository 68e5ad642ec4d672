package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lordavex.who.ui.facefilter.model.FaceFilterGameObject
import com.lordavex.who.ui.facefilter.model.FaceFilterParameter
import kotlinx.android.parcel.Parcelize

/**
 * What a beauty operation changes: a parameter of a game object of the makeup effect.
 */
@Parcelize
enum class APIBeautyOperationType(
    val gameObject: FaceFilterGameObject,
    val parameter: FaceFilterParameter
) : Parcelable {
    @SerializedName("beauty_foundation_color")
    BEAUTY_FOUNDATION_COLOR(FaceFilterGameObject.FOUNDATION, FaceFilterParameter.COLOR)
}
