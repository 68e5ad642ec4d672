/*
 * Fills one call-history row from a view state and sends taps on it to the shared click listener.
 * onBind sets the name, message button, time, call-type icon and text, photo, VIP badge and online
 * dot, then wires the listeners again. Because holders are recycled, each state a view can take is
 * set explicitly rather than carried over from the previous row. setOnlineStatus turns two
 * timestamps in the status, checked against thresholds from the welcome settings, into a busy,
 * online or hidden indicator.
 */
package com.lordavex.who.fragments.callhistory

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.api.callHistory.APICallDirectionEnum
import com.lordavex.who.api.callHistory.APICallTypeEnum
import com.lordavex.who.databinding.ListitemCallHistoryBinding
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.loadImageWithPlaceholder
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.utilities.setSelectableBorderlessBackground
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.setVisible
import java.util.Date

class CallHistoryViewHolder(
    val binding: ListitemCallHistoryBinding,
    private val itemClickListener: CallHistoryItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(viewState: CallHistoryItemViewState) {
        binding.tvItemName.text = viewState.user.name

        // Only an explicit true shows the message button; false or null hides it.
        if (viewState.visibility == true) {
            binding.buttonMessage.visibility = View.VISIBLE
        } else {
            binding.buttonMessage.visibility = View.GONE
        }

        binding.tvItemTime.text = null
        binding.ivCallType.setImageDrawable(null)
        binding.tvCallHistoryInfo.text = null

        viewState.detail?.let { detail ->
            binding.tvItemTime.text =
                Utilities.formatMessageTime(
                    binding.root.context,
                    Date(detail.timestamp)
                )

            val context = binding.root.context

            // The icon is first chosen from the call direction, and a random-match call replaces
            // it below.
            var callTypeImage = when (detail.direction) {
                APICallDirectionEnum.INCOMING -> R.drawable.ic_missed_call_red
                APICallDirectionEnum.OUTGOING -> R.drawable.ic_outgoing_missed_call_red
            }

            // Types outside the four listed give empty text, which the duration or no-answer
            // suffix below can still extend.
            var callTypeText = when (detail.type) {
                APICallTypeEnum.INCOMING -> context.getString(R.string.incoming_call)
                APICallTypeEnum.OUTGOING -> context.getString(R.string.outgoing_call)
                APICallTypeEnum.MISSED -> context.getString(R.string.missed_call)
                APICallTypeEnum.RANDOM -> {
                    callTypeImage = R.drawable.ic_call_random
                    context.getString(R.string.random_match)
                }
                else -> ""
            }

            binding.ivCallType.setImageResource(callTypeImage)
            binding.ivCallType.colorFilter = null

            // A call with no duration is tinted red, and a call with a duration gets the neutral
            // colour.
            val color = if (detail.duration == null) R.color.red
            else R.color.shady_lady

            binding.ivCallType.setColorFilter(
                ContextCompat.getColor(
                    context,
                    color
                )
            )

            // With a duration the text becomes type plus duration, and an outgoing call without
            // one becomes type plus no answer. Any other call without a duration keeps the bare
            // type text.
            if (detail.duration != null) {
                callTypeText = context.getString(
                    R.string.call_history_duration_info_text,
                    callTypeText,
                    Utilities.formatDuration(context, detail.duration ?: 0)
                )

            } else if (detail.direction == APICallDirectionEnum.OUTGOING) {
                callTypeText = context.getString(
                    R.string.call_history_duration_info_text,
                    callTypeText,
                    context.getString(R.string.no_answer)
                )
            }

            binding.tvCallHistoryInfo.text = callTypeText
        }

        val imageView = binding.profilePictureImageview
        if (imageView.context != null) {
            imageView.loadImageWithPlaceholder(
                viewState.user.photo,
                R.drawable.ic_empty_profile
            )
        }

        setOnlineStatus(viewState.onlineStatus)

        binding.vipStateBadgeImage.applyBadge(viewState.user.vipState)

        // Listeners are set again on every bind so they capture this row's view state and not the
        // state of the row the holder showed before.
        setSingleOnClickListener(binding.ivVideoCall) {
            itemClickListener.onVideoCallClicked(
                viewState.user.uid
            )
        }


        binding.callHistoryItemRoot.setOnClickListener {
            itemClickListener.onProfileClicked(viewState.user.uid)
        }

        binding.buttonMessage.setOnClickListener {
            itemClickListener.onMessageClicked(viewState.user)
        }

        binding.callHistoryItemRoot.setSelectableBackground()
        binding.ivVideoCall.setSelectableBorderlessBackground()
    }

    fun setOnlineStatus(onlineStatus: APIInboxOnlineStatus?) {
        if (onlineStatus != null) {
            // If there are no welcome settings or no online-status settings, the indicator is left
            // as it was.
            Utilities.getWelcomeSettings(binding.root.context)?.onlineStatusSettings?.let {
                // Thresholds come in seconds and are turned into milliseconds below, so a busy
                // threshold of 60 becomes 60000.
                val appOnlineStatusThreshold = it.appOnlineStatusThreshold
                val busyStatusThreshold = it.busyStatusThreshold

                // convert thresholds to ms
                val appOnlineThresholdTimeInMillis = appOnlineStatusThreshold!! * 1000
                val busyThresholdTimeInMillis = busyStatusThreshold!! * 1000

                val busyTimestamp = onlineStatus.b
                // if `b` timestamp is not null, and `b` is close to current time within given threshold,
                // then consider the status as "busy".
                var isBusy = false
                if (busyTimestamp != null) {
                    // The user is busy when b is less than the busy threshold before now: with a
                    // 60000 ms threshold, b 30 seconds ago counts as busy and b 90 seconds ago
                    // does not.
                    if (Date().time - busyTimestamp.toDate().time < busyThresholdTimeInMillis) {
                        isBusy = true
                    }
                }

                // Busy takes priority over online, so a is checked only when the user is not busy;
                // online means a falls within the app threshold of now.
                val isOnline = if (isBusy) {
                    false
                } else {
                    val onlineTimestamp = onlineStatus.a
                    // if `a` timestamp is not null, and `a` is close to current time within given threshold,
                    // then consider the status as "online".
                    onlineTimestamp != null && onlineTimestamp.toDate().time > Date()
                        .time - appOnlineThresholdTimeInMillis
                }

                when {
                    // The dot shows busy first, otherwise online, and is hidden when neither
                    // applies.
                    isBusy -> {
                        binding.ivOnlineStatusCircle.setImageResource(R.drawable.background_circle_busy_status_indicator)
                        binding.ivOnlineStatusCircle.setVisible()
                    }
                    isOnline -> {
                        binding.ivOnlineStatusCircle.setImageResource(R.drawable.background_circle_online_status_indicator_call_history)
                        binding.ivOnlineStatusCircle.setVisible()
                    }
                    else -> binding.ivOnlineStatusCircle.setGone()
                }
            }
        } else binding.ivOnlineStatusCircle.setGone()
    }
}
