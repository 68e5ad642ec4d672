/*
 * Adds a private-call camera toggle to MenuOptionItem and builds the ordered option list for a
 * private call from CallMenuOptionParameters.
 */
package com.lordavex.who.ui.optionbottomsheet

import com.lordavex.who.R
import kotlinx.android.parcel.Parcelize

sealed class PrivateCallMenuOptionItem(
    override val titleRes: Int,
    override val iconRes: Int
) :
    MenuOptionItem(titleRes, iconRes) {

    companion object {
        /**
         * SwitchSound always comes first, then SwitchCamera and ToggleCamera only when video is
         * allowed, then Filters if available. For example, voice-only with no filter gives just
         * [SwitchSound].
         */
        fun createMenuOptions(parameters: CallMenuOptionParameters): List<MenuOptionItem> {
            val options = mutableListOf<MenuOptionItem>()
            options.add(SwitchSound(parameters.isMuted))
            if (!parameters.isOnlyVoiceChat) {
                options.add(SwitchCamera)
                options.add(ToggleCamera(parameters.isLocalVideoEnabled))
            }
            if (parameters.isFaceFilterAvailable) options.add(Filters)
            return options
        }
    }

    @Parcelize
    data class ToggleCamera(val isEnabled: Boolean) :
        PrivateCallMenuOptionItem(
            R.string.camera,
            R.drawable.ic_camera_safe_mode
        ) {
        /**
         * These getters override the constructor resources. When isEnabled is true, the camera-off
         * icon and the "turn the camera off" title are shown.
         */
        override val iconRes: Int
            get() = if (isEnabled) R.drawable.ic_camera_off else R.drawable.ic_camera_on

        override val titleRes: Int
            get() = if (isEnabled) R.string.who_turn_the_camera_off else R.string.who_turn_the_camera_on
    }

}
