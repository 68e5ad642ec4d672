/*
 * Holds string resource ids for the dialog's title, description and button labels, plus the
 * callbacks its positive and negative buttons run.
 */
package com.lordavex.who.activities.gamecenter.game.confirmation

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HybridGameConfirmationDialogParams(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val positiveTextRes: Int,
    @StringRes val negativeTextRes: Int,
    val onPositiveButtonClick: () -> Unit,
    val onNegativeButtonClick: () -> Unit,
) : Parcelable
