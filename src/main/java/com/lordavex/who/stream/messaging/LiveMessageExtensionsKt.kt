/*
 * Wires livestream chat rows to the UI. bindMessageClick installs a click listener that funnels
 * into onMessageClicked, which opens the message dialog through LiveStreamMessageCallback only
 * when all seven identifying strings are present and the TextView has no selection. bindVipState
 * styles a normal-user row from the subscription state, switching between the VIP layout and the
 * plain message view.
 */
package com.lordavex.who.stream.messaging

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBinding
import com.lordavex.who.stream.model.APIVIPState

/**
 * Each click reuses the values captured at bind time, so the binding must be repeated when the row
 * is rebound to another message. The receiver is passed as the TextView checked for a selection,
 * and the listener's view is passed as the clicked view.
 */
fun TextView.bindMessageClick(
    userId: String?,
    livestreamId: String?,
    messageId: String?,
    peerId: String?,
    userName: String?,
    message: String?,
    translatedText: String?,
    messageCallback: LiveStreamMessageCallback,
) {
    setOnClickListener {
        onMessageClicked(
            userId,
            livestreamId,
            messageId,
            peerId,
            userName,
            message,
            translatedText,
            this,
            messageCallback,
            it,
        )
    }
}

private fun onMessageClicked(
    userId: String?,
    livestreamId: String?,
    messageId: String?,
    peerId: String?,
    userName: String?,
    message: String?,
    translatedText: String?,
    view: TextView,
    callback: LiveStreamMessageCallback,
    clickedView: View,
) {
    // A null in any of the seven strings ends the click silently, so a message with text but
    // translatedText == null never opens the dialog.
    if (userId == null ||
        livestreamId == null ||
        messageId == null ||
        peerId == null ||
        userName == null ||
        message == null ||
        translatedText == null
    ) {
        return
    }

    // Ignore clicks that are part of a text selection
    if (view.selectionStart == -1 && view.selectionEnd == -1) {
        // Only the pair (-1, -1) gets through; any other pair, including equal non-negative
        // values, drops the click.
        callback.openMessageDialog(
            userId,
            livestreamId,
            messageId,
            peerId,
            userName,
            message,
            translatedText,
        )
    }
}

/**
 * SILVER, BRONZE and GOLD each show vipMessageLayoutCl and hide the plain message. They also set
 * tier-specific backgrounds on the layout and usernameTv, plus the tier label. Every other value,
 * including null, takes the else branch.
 */
fun ItemLivestreamMessageNormalUserBinding.bindVipState(state: APIVIPState?) {
    when (state) {
        APIVIPState.SILVER -> {
            vipMessageLayoutCl.show()
            livestreamMessageUserMessage.hide()
            vipMessageLayoutCl.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_silver_vip_livestream_message,
                )
            usernameTv.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_silver_vip_user_name,
                )
            vipTypeTv.text = root.context.getString(R.string.who_vip_silver)
        }
        APIVIPState.BRONZE -> {
            vipMessageLayoutCl.show()
            livestreamMessageUserMessage.hide()
            vipMessageLayoutCl.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_bronze_vip_livestream_message,
                )
            usernameTv.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_bronze_vip_user_name,
                )
            vipTypeTv.text = root.context.getString(R.string.who_vip_bronze)
        }
        APIVIPState.GOLD -> {
            vipMessageLayoutCl.show()
            livestreamMessageUserMessage.hide()
            vipMessageLayoutCl.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_gold_vip_livestream_message,
                )
            usernameTv.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_gold_vip_user_name,
                )
            vipTypeTv.text = root.context.getString(R.string.who_vip_gold)
        }
        else -> {
            // Only root's background is set here; usernameTv's background and vipTypeTv's text are
            // left as they are. The VIP branches likewise leave root.background unchanged.
            vipMessageLayoutCl.hide()
            livestreamMessageUserMessage.show()
            root.background =
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.background_livestream_normal_user_message,
                )
        }
    }
}
