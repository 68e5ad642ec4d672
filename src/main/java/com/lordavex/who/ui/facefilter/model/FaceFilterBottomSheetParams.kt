/*
 * Parcelable parameters for the face filter bottom sheet, in Beauty and Asset variants that both
 * carry only the previewEnabled flag.
 */
package com.lordavex.who.ui.facefilter.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class FaceFilterBottomSheetParams(
    open val previewEnabled: Boolean
) : Parcelable {
    @Parcelize
    data class Beauty(
        override val previewEnabled: Boolean
    ) : FaceFilterBottomSheetParams(previewEnabled)

    @Parcelize
    data class Asset(
        override val previewEnabled: Boolean
    ) : FaceFilterBottomSheetParams(previewEnabled)
}
