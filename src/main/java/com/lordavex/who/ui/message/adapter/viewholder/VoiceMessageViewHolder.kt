/*
 * Uses an AudioMessageView directly as the row and forwards message data, a shared listener and
 * the owner state to it.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.customviews.audiomessage.AudioMessageListener
import com.lordavex.who.customviews.audiomessage.AudioMessageOwnerState
import com.lordavex.who.customviews.audiomessage.AudioMessageView

class VoiceMessageViewHolder(
    private val audioMessageView: AudioMessageView,
    private val audioMessageListener: AudioMessageListener
) : RecyclerView.ViewHolder(audioMessageView) {

    /**
     * A null message is skipped, so the view keeps its earlier data and listener. Otherwise the
     * data is set before the listener is attached.
     */
    fun bindAudioData(audioMessage: APIBaseConversationMessage?){
        audioMessage?.let {
            audioMessageView.setAudioData(it)
            audioMessageView.setAudioMessageListener(audioMessageListener)
        }
    }

    /**
     * A null state is ignored, so the view keeps its previous owner state.
     */
    fun setMessageOwnerState(audioMessageOwnerState: AudioMessageOwnerState?){
        audioMessageOwnerState?.let { audioMessageView.setAudioMessageOwnerState(it) }
    }
}
