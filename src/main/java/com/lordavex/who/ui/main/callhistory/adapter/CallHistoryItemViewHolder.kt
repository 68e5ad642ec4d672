/*
 * Binds one call history entry to its row layout and connects the row's tap targets to the shared
 * click listener. onBind sets the binding model first. It then shows or hides the VIP badge and
 * online indicator depending on block status, and attaches handlers for the row, the message
 * button and the private call button. The adapter calls startAnimation right after onBind.
 */
package com.lordavex.who.ui.main.callhistory.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ListitemCallHistoryBinding
import com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel
import com.lordavex.who.utilities.applyBadge

class CallHistoryItemViewHolder(
    val binding: ListitemCallHistoryBinding,
    private val itemClickListener: CallHistoryItemClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(viewState: CallHistoryUiModel) = with(binding) {
        binding.model = viewState

        // A null blockStatus counts as not blocked.
        val isBlocked = viewState.blockStatus == true

        // Blocked users get no badge and no online indicator. For anyone else, the indicator is
        // updated only when a user is present.
        when {
            isBlocked -> {
                vipStateBadgeImage.hide()
                circularProfilePicture.setOnlineStatus(null)
            }
            else -> {
                vipStateBadgeImage.applyBadge(viewState.user?.vipState)
                viewState.user?.let {
                    circularProfilePicture.updateOnlineStatus(
                        viewState.onlineStatus,
                        R.drawable.background_circle_online_status_indicator_call_history,
                        R.drawable.background_circle_busy_status_indicator,
                        it.isPopular
                    )
                }
            }
        }

        buttonPrivateCall.apply {
            // Reports the video call tap only when the uid is known, but returns true in every
            // case.
            onBeforeClick = {
                viewState.user?.uid?.let { itemClickListener.onVideoCallClicked(it) }
                true
            }

            privateCallData.apply {
                otherUid = viewState.user?.uid
                pageEnum = 1
            }

            buttonPrivateCall.show()
        }

        // Handlers are set again on every bind, so a recycled row always acts on its current
        // entry.
        callHistoryItemRoot.setOnClickListener {
            viewState.user?.uid?.let { uid -> itemClickListener.onProfileClicked(uid) }
        }

        buttonMessage.setOnClickListener {
            viewState.user?.let { userProfile -> itemClickListener.onMessageClicked(userProfile) }
        }

        callHistoryItemRoot.setSelectableBackground()
        buttonMessage.show()
    }

    fun startAnimation() {
        // Marks the info text view as selected; the adapter does this again on every bind.
        binding.tvCallHistoryInfo.isSelected = true
    }
}
