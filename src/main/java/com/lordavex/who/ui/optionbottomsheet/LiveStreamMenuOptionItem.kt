/*
 * Defines the Parcelable menu options for a livestream and builds the list to show from
 * LivestreamMenuOptionParameters. A host gets mic, camera, filter and chat-settings entries, while
 * a viewer gets at most a video-quality entry, so the built list can be empty.
 */
package com.lordavex.who.ui.optionbottomsheet

import com.lordavex.who.R
import kotlinx.parcelize.Parcelize

sealed class LiveStreamMenuOptionItem(
    override val titleRes: Int,
    override val iconRes: Int,
) : MenuOptionItem(titleRes, iconRes) {

    @Parcelize
    object SwitchCamera : LiveStreamMenuOptionItem(
        R.string.who_camera_flip,
        R.drawable.ic_switch_camera_livestream,
    )

    @Parcelize
    object Filters : LiveStreamMenuOptionItem(R.string.who_face_filter_filters, R.drawable.ic_filter_outlined)

    @Parcelize
    object ChatSettings : LiveStreamMenuOptionItem(R.string.chat_settings, R.drawable.ic_chat_settings)

    @Parcelize
    data class SwitchMic(val isMuted: Boolean) : LiveStreamMenuOptionItem(-1, -1) {
        override val iconRes: Int
            get() = if (isMuted) R.drawable.ic_microphone_livestream else R.drawable.ic_microphone_off_livestream

        override val titleRes: Int
            get() = if (isMuted) R.string.who_turn_microphone_on else R.string.who_turn_microphone_off
    }

    companion object {

        /**
         * Example: isHost true with every nullable flag null gives just [ChatSettings], and a
         * viewer with isVideoEnabled false gets an empty list.
         */
        fun buildOptions(parameters: LivestreamMenuOptionParameters): List<MenuOptionItem> {
            val options = mutableListOf<MenuOptionItem>()

            if (parameters.isHost) {
                // A null mute state leaves the mic option out entirely.
                parameters.isMicMuted?.let { options.add(SwitchMic(it)) }

                // Only an explicit true adds SwitchCamera; null and false both skip it.
                if (parameters.isCameraOn == true) options.add(SwitchCamera)

                if (parameters.isFaceFilterOn == true) options.add(Filters)

                options.add(ChatSettings)
            } else {
                if (parameters.isVideoEnabled) {
                    options.add(SwitchVideoQuality(parameters.isHdQuality))
                }
            }

            return options
        }
    }
}
