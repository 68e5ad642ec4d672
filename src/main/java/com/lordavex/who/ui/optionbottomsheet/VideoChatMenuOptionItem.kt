/*
 * Adds a video-chat camera toggle to MenuOptionItem and builds the ordered option list for a video
 * chat from CallMenuOptionParameters. The order differs from the private-call builder.
 */
package com.lordavex.who.ui.optionbottomsheet

import com.lordavex.who.R
import kotlinx.android.parcel.Parcelize

sealed class VideoChatMenuOptionItem(
    override val titleRes: Int,
    override val iconRes: Int
) :
    MenuOptionItem(titleRes, iconRes) {

    companion object {
        /**
         * SwitchCamera comes first when video is allowed, and ToggleCamera is also added then
         * unless the user is popular. Next comes SwitchSound, then Filters. For example, video
         * allowed, a popular user and no filter gives [SwitchCamera, SwitchSound].
         */
        fun createMenuOptions(parameters: CallMenuOptionParameters): List<MenuOptionItem> {
            val options = mutableListOf<MenuOptionItem>()
            if (!parameters.isOnlyVoiceChat) {
                options.add(SwitchCamera)
                if (!parameters.isPopularUser) options.add(
                    ToggleCamera(
                        parameters.isLocalVideoEnabled
                    )
                )
            }
            options.add(SwitchSound(parameters.isMuted))
            if (parameters.isFaceFilterAvailable) options.add(Filters)
            return options
        }
    }

    @Parcelize
    data class ToggleCamera(val isEnabled: Boolean) :
        VideoChatMenuOptionItem(
            R.string.camera,
            R.drawable.ic_camera_safe_mode
        ) {
        /**
         * The constructor resources are overridden, so isEnabled true shows the camera-off icon
         * and title.
         */
        override val iconRes: Int
            get() = if (isEnabled) R.drawable.ic_camera_off else R.drawable.ic_camera_on

        override val titleRes: Int
            get() = if (isEnabled) R.string.who_turn_the_camera_off else R.string.who_turn_the_camera_on
    }

}
