/*
 * Parcelable text source for the warning dialog: either literal strings (Raw) or string resource
 * ids (Res) that the dialog resolves with getString, matched exhaustively by subtype.
 */
package com.lordavex.who.ui.warningdialog

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize

sealed class WarningDialogParams : Parcelable {

    @Parcelize
    data class Raw(
        val title: String,
        val description: String,
        val confirmText: String
    ) : WarningDialogParams()

    @Parcelize
    data class Res(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
        @StringRes val confirmTextResId: Int
    ) : WarningDialogParams()
}
