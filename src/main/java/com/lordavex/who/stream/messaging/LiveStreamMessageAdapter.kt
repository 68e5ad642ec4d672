/*
 * Feeds live-stream chat rows to a RecyclerView, turning each LiveMessage into a view state at
 * bind time and routing it to a view holder chosen by its message type. getItemViewType maps
 * message types to fixed integer codes, and onCreateViewHolder turns those codes back into a
 * layout and holder, with unknown codes falling back to the system-message row. New messages
 * arrive through updateLastMessage, which keeps an arrival message pinned at the bottom, and
 * through updateSystemMessage, which keeps a system message at the top. The favourite flag set
 * through setIsUserFavorite is shared state that is read only when follow-user rows are bound.
 */
package com.lordavex.who.stream.messaging

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.core.exception.InvalidItemCountException
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ItemLivestreamMessageFollowUserBinding
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBinding
import com.lordavex.who.databinding.ItemLivestreamMessageStreamerGetGiftBinding
import com.lordavex.who.databinding.ItemLivestreamMessageSystemBinding
import com.lordavex.who.stream.messaging.viewholder.ArrivalMessageViewHolder
import com.lordavex.who.stream.messaging.viewholder.FollowUserMessageViewHolder
import com.lordavex.who.stream.messaging.viewholder.GiftMessageViewHolder
import com.lordavex.who.stream.messaging.viewholder.NewFollowerMessageViewHolder
import com.lordavex.who.stream.messaging.viewholder.StreamerGetGiftMessageViewHolder
import com.lordavex.who.stream.messaging.viewholder.SystemMessageViewHolder
import com.lordavex.who.stream.messaging.viewholder.UserMessageViewHolder

import timber.log.Timber

/**
 * Adapter for live stream message
 */
class LiveStreamMessageAdapter(
    private val messageCallback: LiveStreamMessageCallback,
    private val isStreamActivity: Boolean,
) :
    BaseListAdapter<LiveMessage, RecyclerView.ViewHolder>() {
    private var userIsFavorite = false

    /**
     * View-type codes are returned by getItemViewType and matched in onCreateViewHolder, so the
     * two must stay in step; the numbering skips 4.
     */
    companion object {
        const val STREAMER_MESSAGE = 0
        const val NORMAL_USER_MESSAGE = 1
        const val SYSTEM_MESSAGE = 2
        const val GIFT_MESSAGE = 3
        const val ARRIVAL_MESSAGE = 5
        const val NEW_FOLLOWER_MESSAGE = 6
        const val ADD_FAVOURITE_USER_MESSAGE = 7
        const val STREAMER_GET_GIFT_FROM_NORMAL_USER = 8
    }

    /**
     * True only when the last item of the submitted list is an arrival message. An empty list, or
     * any exception while reading it, yields false, and the exception is logged.
     */
    private fun isArrivalMessageAdded(): Boolean {
        var isAdded = false
        try {
            submitted.lastOrNull()?.apply {
                if (messageType == MessageType.ARRIVAL_MESSAGE) {
                    isAdded = true
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "isArrivalMessageAdded")
        }
        return isAdded
    }

    /**
     * Same check as isArrivalMessageAdded, but on the first item: true only when the list starts
     * with a system message.
     */
    private fun isSystemMessageAdded(): Boolean {
        var isAdded = false
        try {
            submitted.firstOrNull()?.apply {
                if (messageType == MessageType.SYSTEM_MESSAGE) {
                    isAdded = true
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "isSystemMessageAdded")
        }
        return isAdded
    }


    /**
     * Reads currentList, the list being displayed, rather than the submitted one. An empty
     * adapter, a position past the end, or a message type without its own code all give
     * SYSTEM_MESSAGE; for example, a NEW_FOLLOWER_MESSAGE item yields 6.
     */
    override fun getItemViewType(position: Int): Int {
        if (itemCount <= 0) {
            Timber.e(InvalidItemCountException(itemCount), "getItemViewType")
            return SYSTEM_MESSAGE
        }

        return when (currentList.getOrNull(position)?.messageType) {
            MessageType.STREAMER_MESSAGE -> STREAMER_MESSAGE
            MessageType.NORMAL_USER_MESSAGE -> NORMAL_USER_MESSAGE
            MessageType.GIFT_MESSAGE -> GIFT_MESSAGE
            MessageType.ARRIVAL_MESSAGE -> ARRIVAL_MESSAGE
            MessageType.NEW_FOLLOWER_MESSAGE -> NEW_FOLLOWER_MESSAGE
            MessageType.ADD_FAVOURITE_USER_MESSAGE -> ADD_FAVOURITE_USER_MESSAGE
            MessageType.STREAMER_GET_GIFT_FROM_NORMAL_USER -> STREAMER_GET_GIFT_FROM_NORMAL_USER
            else -> SYSTEM_MESSAGE
        }
    }

    /**
     * A fresh view state is built from the message on every bind, with the adapter's
     * isStreamActivity passed in. An empty adapter or a missing position leaves the holder as it
     * was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (itemCount <= 0) {
            Timber.e(InvalidItemCountException(itemCount), "onBindViewHolder")
            return
        }

        val message = currentList.getOrNull(position) ?: return
        val viewState = message.toViewState(isStreamActivity)

        when (holder) {
            is UserMessageViewHolder -> {
                holder.onBind(viewState)
            }
            is SystemMessageViewHolder -> {
                holder.onBind(viewState)
            }
            is GiftMessageViewHolder -> {
                holder.onBind(viewState)
            }
            is ArrivalMessageViewHolder -> {
                holder.onBind(viewState)
            }
            is NewFollowerMessageViewHolder -> {
                holder.onBind(viewState)
            }
            is FollowUserMessageViewHolder -> {
                // Only follow-user rows receive the shared favourite flag, so its value at bind
                // time decides how they are shown.
                holder.onBind(viewState, userIsFavorite)
            }
            is StreamerGetGiftMessageViewHolder -> {
                holder.onBind(viewState)
            }
        }

    }

    /**
     * Streamer and normal-user messages share one holder. Gift, arrival and new-follower rows
     * reuse the normal-user layout with their own holders, and any code not listed builds a
     * system-message row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            STREAMER_MESSAGE,
            NORMAL_USER_MESSAGE,
            -> {
                val binding = ItemLivestreamMessageNormalUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserMessageViewHolder(binding, messageCallback)
            }
            SYSTEM_MESSAGE -> {
                val binding = ItemLivestreamMessageSystemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SystemMessageViewHolder(binding)
            }
            GIFT_MESSAGE -> {
                val binding = ItemLivestreamMessageNormalUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GiftMessageViewHolder(binding, messageCallback)
            }
            ARRIVAL_MESSAGE -> {
                val binding = ItemLivestreamMessageNormalUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ArrivalMessageViewHolder(binding, messageCallback)
            }
            NEW_FOLLOWER_MESSAGE -> {
                val binding = ItemLivestreamMessageNormalUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NewFollowerMessageViewHolder(binding, messageCallback)
            }
            ADD_FAVOURITE_USER_MESSAGE -> {
                val binding = ItemLivestreamMessageFollowUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FollowUserMessageViewHolder(binding, messageCallback)
            }
            STREAMER_GET_GIFT_FROM_NORMAL_USER -> {
                val binding = ItemLivestreamMessageStreamerGetGiftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StreamerGetGiftMessageViewHolder(binding, messageCallback)
            }
            else -> {
                val binding = ItemLivestreamMessageSystemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SystemMessageViewHolder(binding)
            }
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their old state until they are bound
     * again.
     */
    fun setIsUserFavorite(isFavorite: Boolean) {
        userIsFavorite = isFavorite
    }

    /**
     * Keeps an arrival message pinned as the last row. A new arrival replaces the existing one
     * instead of stacking, and any other message goes just before it. Checks and positions are of
     * the list submitted last, so messages that come before its diff is applied all stay.
     */
    fun updateLastMessage(message: LiveMessage, function: (() -> Unit)? = null) {
        val addedMessageIsArrivalMessage = message.messageType == MessageType.ARRIVAL_MESSAGE
        val arrivalMessageAlreadyAdded = isArrivalMessageAdded()
        when {
            arrivalMessageAlreadyAdded && addedMessageIsArrivalMessage -> {
                // Example: with submitted [system, chat, arrival], lastIndex is 2, so the new
                // arrival replaces index 2 and the list keeps three items.
                updateItemAtPosition(submitted.lastIndex, message, function)
            }
            // Example: with that same list, a chat message goes to index 2, which pushes the
            // arrival to index 3.
            arrivalMessageAlreadyAdded -> {
                // Insert before the arrival message so it stays last
                addItemToPosition(submitted.lastIndex, message, function)
            }
            else -> {
                // No arrival is at the end, so the message is appended; if it is itself an
                // arrival, it becomes the pinned last row.
                addItemToEnd(message, function)
            }
        }
    }

    /**
     * Holds the system message at the head. Null or blank text is ignored, a leading system
     * message is replaced in place, and otherwise a new one is inserted at index 0. For example,
     * [chat, chat] becomes [system, chat, chat], and a later call replaces index 0 instead of
     * adding another row.
     */
    fun updateSystemMessage(message:String?) {
        if (!message.isNullOrBlank()) {
            val systemMessage =
                LiveMessage(messageType = MessageType.SYSTEM_MESSAGE, message = message)
            if (isSystemMessageAdded()) {
                updateItemAtPosition(0, systemMessage)
            } else {
                addItemToStart(systemMessage)
            }
        }
    }
}
