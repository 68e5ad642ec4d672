/*
 * Immutable screen state for the premium media upload progress view. Nullable fields default to
 * null, leaving them unset, while the four media counts default to 0.
 */
package com.lordavex.who.ui.premiummedia.progressview

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.premiummedia.PremiumMediaAlbumStatus

/**
 * photoCount and videoCount match bindSendingSummary's parameters. A nullable progressValue fits
 * bindUploadPercent, which hides its view on null.
 */
data class PremiumMediaViewState(
    val deliveryStatus: PremiumMediaAlbumStatus? = null,
    val showDetailedReceiversAndFailedInfo: Boolean? = null,
    val isPremiumMediaFeatureActive: Boolean? = null,
    val defaultTexts: ProgressDefaultTexts? = null,
    val mediasFailedOnGroupSelection: Boolean? = null,
    val mediaThumbnailPath: String? = null,
    val photoCount: Int = 0,
    val videoCount: Int = 0,
    val uploadedMediaCount: Int = 0,
    val totalMediaCount: Int = 0,
    val progressValue: Int? = null,
    val showMoreInfo: ShowMoreInfoState? = null,
    val failedMediaListVisibility: Boolean? = null,
    val recyclerViewDividerLineVisibility: Boolean? = null,
    val receiverListVisibility: Boolean? = null,
    val receiverCount: Int? = null,
    val failedMediaCount: Int? = null,
    val showCancelButton: Boolean? = null
) : ViewState
