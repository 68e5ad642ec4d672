/*
 * Parcelable face filter items in two variants that share ids, a mutable selection flag and an
 * applied flag. Beauty items hold beauty operations and a settable applied flag. Asset items hold
 * a download URL and a mutable downloaded flag, and always report not applied.
 */
package com.lordavex.who.ui.facefilter.model

import android.os.Parcelable

import com.lordavex.who.api.APIBeautyOperation

import kotlinx.android.parcel.Parcelize

sealed class FaceFilterItemModel : Parcelable {
    abstract val id: String
    abstract val categoryId: String
    abstract val subCategoryId: String
    abstract var isSelected: Boolean
    /**
     * Declared read-only here, but Beauty overrides it as a var, so code holding a Beauty can set
     * it.
     */
    abstract val isApplied: Boolean

    @Parcelize
    data class Beauty(
        override val id: String,
        val title: String,
        val iconUrl: String,
        override val categoryId: String,
        override val subCategoryId: String,
        override var isSelected: Boolean = false,
        override var isApplied: Boolean = false,
        val operations: List<APIBeautyOperation>
    ) : FaceFilterItemModel()

    @Parcelize
    data class Asset(
        override val id: String,
        val title: String,
        val iconUrl: String,
        override val categoryId: String,
        override val subCategoryId: String,
        override var isSelected: Boolean,
        var isAssetDownloaded: Boolean,
        val assetUrl: String,
    ) : FaceFilterItemModel() {
        // Assets are never marked as applied.
        override val isApplied: Boolean
            get() = false
    }
}
