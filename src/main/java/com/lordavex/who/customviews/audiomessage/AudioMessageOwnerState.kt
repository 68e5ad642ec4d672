/*
 * Picks which of the two layouts, own or addressee's, the audio message view shows.
 */
package com.lordavex.who.customviews.audiomessage

enum class AudioMessageOwnerState {
    AUDIO_MESSAGE_MINE,
    AUDIO_MESSAGE_ADDRESSEE
}
