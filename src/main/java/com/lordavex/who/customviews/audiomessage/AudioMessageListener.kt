/*
 * Lets the audio message view ask the host to play, stop or seek, and read position and duration,
 * which are treated as milliseconds.
 */
package com.lordavex.who.customviews.audiomessage

import com.lordavex.who.api.message.APIBaseConversationMessage

interface AudioMessageListener {
    val currentPosition : Int
    val duration : Int

    fun onPlayAudioMessageClicked(message: APIBaseConversationMessage)
    fun onStopAudioMessageClicked()
    fun onSeekToPositionAudioMessage(position: Long)
}
