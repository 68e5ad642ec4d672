package com.lordavex.who.ui.applystreamer.idverification.result

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewState

/**
 * What the result page shows for the ID side just photographed; photoCardWidth is in dp.
 */
data class IdVerificationResultState(
    @StringRes val verifyTitleRes: Int,
    @StringRes val verifyDescriptionRes: Int,
    @DrawableRes val verifyIconRes: Int,
    val photoCardWidth: Int,
) : ViewState {
    companion object {
        private const val PHOTO_CARD_WIDTH_DP = 280

        /** The front side, the first step. */
        fun createInitial() = IdVerificationResultState(
            verifyTitleRes = R.string.id_verification_front_title,
            verifyDescriptionRes = R.string.id_verification_front_description,
            verifyIconRes = R.drawable.ic_verification_photo,
            photoCardWidth = PHOTO_CARD_WIDTH_DP,
        )

        /** The back side, the second step. */
        fun createPager() = IdVerificationResultState(
            verifyTitleRes = R.string.id_verification_rear_title,
            verifyDescriptionRes = R.string.id_verification_rear_description,
            verifyIconRes = R.drawable.ic_verification_photo,
            photoCardWidth = PHOTO_CARD_WIDTH_DP,
        )
    }
}
