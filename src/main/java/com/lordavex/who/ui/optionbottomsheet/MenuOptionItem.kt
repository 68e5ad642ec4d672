/*
 * A sealed, Parcelable set of menu options, each with a string and a drawable resource id. The
 * object options use fixed resources. The data-class options pass -1 to the constructor and
 * override both properties, so their resources come from a flag instead.
 */
package com.lordavex.who.ui.optionbottomsheet

import android.os.Parcelable
import com.lordavex.who.R
import kotlinx.android.parcel.Parcelize

sealed class MenuOptionItem(open val titleRes: Int, open val iconRes: Int) : Parcelable {

    @Parcelize
    object Filters : MenuOptionItem(
        titleRes = R.string.who_face_filter_filters,
        iconRes = R.drawable.ic_filter_filled
    )

    @Parcelize
    data class SwitchSound(val isMuted: Boolean) : MenuOptionItem(
        titleRes = -1,
        iconRes = -1
    ) {
        /**
         * The icon and title describe the action the tap performs. For example, isMuted true gives
         * the unmute string and the microphone-permission icon.
         */
        override val iconRes: Int
            get() = if (isMuted) R.drawable.ic_microphone_permission else R.drawable.ic_microphone_off_menu_item

        override val titleRes: Int
            get() = if (isMuted) R.string.who_unmute else R.string.who_mute
    }

    @Parcelize
    data class SwitchVideoQuality(val isLowVideoQuality: Boolean) : MenuOptionItem(
        titleRes = -1,
        iconRes = -1
    ) {
        /**
         * When isLowVideoQuality is true, the HD icon and the HD title are shown, and the opposite
         * otherwise.
         */
        override val iconRes: Int
            get() = if (isLowVideoQuality) R.drawable.ic_quality_hd else R.drawable.ic_quality_lq

        override val titleRes: Int
            get() = if (isLowVideoQuality) R.string.watch_in_hd else R.string.watch_in_lq
    }

    @Parcelize
    object SwitchCamera : MenuOptionItem(
        titleRes = R.string.who_camera_flip,
        iconRes = R.drawable.ic_switch_camera
    )
}
