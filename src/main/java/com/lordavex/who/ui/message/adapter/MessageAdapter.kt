/*
 * Drives a chat screen's RecyclerView over a mixed list of conversation messages held in the base
 * adapter's currentList. getItemViewType turns each message's type, and for most types whether the
 * current user sent it, into a view-type constant; onCreateViewHolder builds the matching holder
 * and onBindViewHolder fills it and sends clicks to MessageAdapterListener. The three methods must
 * agree on the constants in the companion object, or a holder cast in onBindViewHolder fails. The
 * other public methods add and remove synthetic date-separator items and track media items still
 * uploading. They also pick a cached subset of messages and refresh rows in place when premium
 * content or the match-history item changes.
 */
package com.lordavex.who.ui.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lordavex.who.R
import com.lordavex.who.api.APIBannerItem
import com.lordavex.who.api.APIBannerLinkType
import com.lordavex.who.api.APIMatchHistoryItem
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.api.message.ConversationMessageType.TYPE_AGENCY_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_ANNOUNCEMENT_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_CALL_INFO
import com.lordavex.who.api.message.ConversationMessageType.TYPE_DATE_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_GIFT_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_IMAGE_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_PREMIUM_MEDIA
import com.lordavex.who.api.message.ConversationMessageType.TYPE_PREMIUM_MEDIA_GIFT
import com.lordavex.who.api.message.ConversationMessageType.TYPE_SUPPORT_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_TEXT_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_UNKNOWN_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_VIDEO_MESSAGE
import com.lordavex.who.api.message.ConversationMessageType.TYPE_VOICE_MESSAGE
import com.lordavex.who.api.message.SupportMessageType.COIN_RECOVERY
import com.lordavex.who.core.extension.formatDateLabel
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.core.extension.isSameDay
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.customviews.BannerView
import com.lordavex.who.customviews.audiomessage.AudioMessageListener
import com.lordavex.who.customviews.audiomessage.AudioMessageOwnerState.AUDIO_MESSAGE_ADDRESSEE
import com.lordavex.who.customviews.audiomessage.AudioMessageOwnerState.AUDIO_MESSAGE_MINE
import com.lordavex.who.customviews.audiomessage.AudioMessageView
import com.lordavex.who.databinding.ListItemAgencyMessageBinding
import com.lordavex.who.databinding.ListItemPremiumMediaGiftMessageBinding
import com.lordavex.who.databinding.ListitemMessageTypeAnnouncementBinding
import com.lordavex.who.databinding.ListitemMessageTypeDateBinding
import com.lordavex.who.databinding.ListitemMessageTypeGiftAddresseeBinding
import com.lordavex.who.databinding.ListitemMessageTypeGiftMineBinding
import com.lordavex.who.databinding.ListitemMessageTypeMissedCallAddresseeBinding
import com.lordavex.who.databinding.ListitemMessageTypeMissedCallMineBinding
import com.lordavex.who.databinding.ListitemMessageTypePremiumMediaBinding
import com.lordavex.who.databinding.ListitemMessageTypeSupportBinding
import com.lordavex.who.databinding.ListitemMessageTypeTextAddresseeBinding
import com.lordavex.who.databinding.ListitemMessageTypeTextMineBinding
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageAddresseeBinding
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageMineBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.ui.message.adapter.viewholder.AgencyMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.AnnouncementMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.DateSeparatorViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.GiftMessageAddresseeViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.GiftMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.MissedCalledAddresseeViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.MissedCalledViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.PremiumMediaConversationMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.PremiumMediaGiftMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.SupportMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.TextMessageAddresseeViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.TextMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.VideoImageMessageAddresseeViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.VideoImageMessageViewHolder
import com.lordavex.who.ui.message.adapter.viewholder.VoiceMessageViewHolder
import com.lordavex.who.utilities.AppSessionManager
import java.util.Calendar
import java.util.Date

/**
 * The context supplies strings, date labels and toasts during binding. appSessionManager and
 * animationRunner are only handed on to premium-media-gift holders, and audioMessageListener only
 * to voice holders.
 */
class MessageAdapter(
    private val context: Context,
    private val appSessionManager: AppSessionManager,
    private val messageAdapterListener: MessageAdapterListener,
    private val audioMessageListener: AudioMessageListener,
    private val animationRunner: AnimationRunner
) : BaseListAdapter<APIBaseConversationMessage, ViewHolder>() {

    /**
     * Read by onBindViewHolder for premium-media-gift rows. Setting it directly does not rebind
     * visible rows; updateMatchHistoryItemInItems both sets it and notifies those rows.
     */
    var matchHistoryItem: APIMatchHistoryItem? = null
    var loadingMore = true

    /**
     * True when any video or image item has isUploading exactly true; null or false counts as not
     * uploading. removeTempMediaItemIfAdded uses the same test to find the item to drop.
     */
    fun getIsTempMediaItemAdded(): Boolean =
        currentList.any {
            (it.getConversationMessageType() == TYPE_VIDEO_MESSAGE || it.getConversationMessageType() == TYPE_IMAGE_MESSAGE) && it.isUploading == true
        }

    /*
     * For every date item of newItems that is already in the current list, returns its index in
     * the current list's date items, shifted down by the number of matches found before it.
     */
    fun getDuplicatedDateItemIndexes(newItems: MutableList<APIBaseConversationMessage>): MutableList<Int> {
        val newItemsDates = newItems.filter { it.getConversationMessageType() == TYPE_DATE_MESSAGE }
        val currentItemsDates: List<APIBaseConversationMessage> = currentList.filter { it.getConversationMessageType() == TYPE_DATE_MESSAGE }
        val elementIndexesWillBeDeleted = mutableListOf<Int>()
        var recommendedOffset = 0
        for (messageDateItem in newItemsDates) {
            if (currentItemsDates.contains(messageDateItem)) {
                // contains and indexOf compare by equals, and indexOf gives the first equal date
                // item. Example: current dates [A, B, C] and new dates [B, C] give B → 1 − 0 = 1
                // and C → 2 − 1 = 1, so the result is [1, 1]. Each index then holds once the
                // earlier entries have been removed one at a time, in order.
                elementIndexesWillBeDeleted.add(currentItemsDates.indexOf(messageDateItem) - recommendedOffset)
                recommendedOffset++
            }
        }
        return elementIndexesWillBeDeleted
    }

    /**
     * Each message type except the owner-free ones picks a mine or addressee variant from
     * isOwnerSelf. Types not listed fall back to the unknown variants, and so does a null item.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val messageType = item?.getConversationMessageType()
        // A null item or a null owner flag both count as not self, because of the == true
        // comparison.
        val isSelf = item?.isOwnerSelf() == true
        return when {
            messageType == TYPE_TEXT_MESSAGE -> if (isSelf) VIEW_TYPE_TEXT_MINE else VIEW_TYPE_TEXT_ADDRESSEE
            messageType == TYPE_VOICE_MESSAGE -> if (isSelf) VIEW_TYPE_VOICE_MINE else VIEW_TYPE_VOICE_ADDRESSEE
            messageType == TYPE_CALL_INFO -> if (isSelf) VIEW_TYPE_MISSED_CALL_MINE else VIEW_TYPE_MISSED_CALL_ADDRESSEE
            messageType == TYPE_VIDEO_MESSAGE -> if (isSelf) VIEW_TYPE_VIDEO_MINE else VIEW_TYPE_VIDEO_ADDRESSEE
            messageType == TYPE_IMAGE_MESSAGE -> if (isSelf) VIEW_TYPE_IMAGE_MINE else VIEW_TYPE_IMAGE_ADDRESSEE
            messageType == TYPE_GIFT_MESSAGE -> if (isSelf) VIEW_TYPE_GIFT_MINE else VIEW_TYPE_GIFT_ADDRESSEE
            // Support, date, announcement, premium media, premium media gift and agency messages
            // use one layout whatever the sender.
            messageType == TYPE_SUPPORT_MESSAGE -> VIEW_TYPE_SUPPORT
            messageType == TYPE_DATE_MESSAGE -> VIEW_TYPE_DATE
            messageType == TYPE_ANNOUNCEMENT_MESSAGE -> VIEW_TYPE_ANNOUNCEMENT
            messageType == TYPE_PREMIUM_MEDIA -> VIEW_TYPE_PREMIUM_MEDIA
            messageType == TYPE_PREMIUM_MEDIA_GIFT -> VIEW_TYPE_PREMIUM_MEDIA_GIFT
            messageType == TYPE_AGENCY_MESSAGE -> VIEW_TYPE_AGENCY_MESSAGE
            // Reached for any type not matched above. The null check is repeated even though
            // isSelf is already false for a null item, so a missing item always lands in the
            // addressee branch.
            item != null && isSelf -> VIEW_TYPE_UNKNOWN_MINE
            else -> VIEW_TYPE_UNKNOWN_ADDRESSEE
        }
    }

    /**
     * Works on a copy of currentList, keeping list order, and returns at most CACHED_MESSAGE_SIZE
     * items. Date separators and unknown messages are dropped, and so are images or videos whose
     * isUploading is true. Every other type is kept.
     */
    fun getLastTwentyConversationMessages(): List<APIBaseConversationMessage> {
        return currentList.toList().filter { listItem ->
            when (listItem.getConversationMessageType()) {
                TYPE_IMAGE_MESSAGE,
                TYPE_VIDEO_MESSAGE -> {
                    // Only an explicit true excludes the item; a null isUploading keeps it.
                    listItem.isUploading != true
                }

                TYPE_DATE_MESSAGE,
                TYPE_UNKNOWN_MESSAGE -> {
                    false
                }

                else -> {
                    true
                }
            }
        }.take(CACHED_MESSAGE_SIZE)
    }

    /**
     * Mutates the caller's list in place and returns nothing. It adds a date separator between
     * neighbours that fall on different days. When newBoundaryDateItemWillCreate is false it also
     * adds a separator after the last item, labelled with that item's date.
     */
    fun insertDateItems(
        items: MutableList<APIBaseConversationMessage>,
        newBoundaryDateItemWillCreate: Boolean,
    ) {
        // The last() call below would throw on an empty list, so the empty case returns at once.
        if (items.isEmpty()) return

        val newConversationMessages = LinkedHashMap<Int, APIBaseConversationMessage>()
        // The keys are positions in the list as it was before any insertion. A separator goes in
        // front of the later item of each adjacent pair that isSameDay rejects, so the pair at (0,
        // 1) maps to position 1.
        items.zipWithNext().forEachIndexed { currentIndex, (prev, next) ->
            if (!isSameDay(prev.getTimestampDate(), next.getTimestampDate())) {
                // The label comes from the earlier item of the pair (prev), not from the item the
                // separator is placed in front of.
                newConversationMessages[currentIndex + 1] =
                    APIBaseConversationMessage(
                        typeInt = TYPE_DATE_MESSAGE.type,
                        readAbleDateText = prev.getTimestampDate().formatDateLabel(context)
                    )
            }
        }
        // The key items.size always goes in last, after every pair key, so iterating the
        // LinkedHashMap visits positions in ascending order.
        if (!newBoundaryDateItemWillCreate) {
            newConversationMessages[items.size] = APIBaseConversationMessage(
                typeInt = TYPE_DATE_MESSAGE.type,
                readAbleDateText = items.last().getTimestampDate().formatDateLabel(context)
            )
        }
        // Positions were computed against the list without separators, so each separator already
        // inserted pushes later targets one slot further. Example: items [a(day1), b(day1),
        // c(day2)] with the flag false give keys 2 and 3. The first goes to 2+0 and makes [a, b,
        // S, c]; the second goes to 3+1 = 4, which is past lastIndex 3, so it is appended.
        var offset = 0
        newConversationMessages.map { (position, item) -> position to item }
            .forEach { (position, message) ->
                if ((position + offset) > items.lastIndex) {
                    // An append only happens when position+offset equals the current size, which
                    // is the trailing key after all earlier inserts.
                    items.add(message)
                } else {
                    items.add(position + offset, message)
                }
                offset++
            }
    }

    /**
     * Adds a separator at index 1 only when the first two items fall on the same day. Every early
     * exit still invokes onComplete. On the insert path, onComplete is passed on as the completion
     * of addItemToPosition.
     */
    fun insertSelfDateItemIfNeeded(onComplete: (() -> Unit)? = null) {
        // The trailing ?: Unit makes each early return a Unit value whether onComplete is null or
        // not, so it can be used as an expression.
        val secondMessage = currentList.getOrNull(SECOND_ITEM_INDEX) ?: return onComplete?.invoke()
            ?: Unit
        val secondMessageDate = secondMessage.getTimestampDate() ?: return onComplete?.invoke()
            ?: Unit
        val firstMessage = currentList.firstOrNull() ?: return onComplete?.invoke()
            ?: Unit
        val firstMessageDate = firstMessage.getTimestampDate() ?: return onComplete?.invoke()
            ?: Unit
        // Items on different days leave the list unchanged and only signal completion.
        if (!isSameDay(firstMessageDate, secondMessageDate)) {
            return onComplete?.invoke() ?: Unit
        } else {
            val date = currentList.firstOrNull()
            addItemToPosition(
                SECOND_ITEM_INDEX, APIBaseConversationMessage(
                    readAbleDateText = if (date?.getTimestampDate() != null) {
                        date.getTimestampDate().formatDateLabel(context)
                    } else {
                        null
                    },
                    typeInt = TYPE_DATE_MESSAGE.type
                )
            ) { onComplete?.invoke() }
        }
    }

    /**
     * Beyond plain data binding, each branch sets click listeners that call
     * MessageAdapterListener, and some send upload progress views to it. The listeners capture the
     * bound item, so a recycled holder's listener is replaced on each rebind of that branch.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The view type is recomputed from the position, so it matches the type onCreateViewHolder
        // used for this holder only while the list has not changed between the two calls.
        val viewType = getItemViewType(position)
        // A null item leaves the holder as it was.
        val item = getItem(position) ?: return
        when (viewType) {
            VIEW_TYPE_TEXT_MINE -> {
                (holder as TextMessageViewHolder).binding.apply {
                    data = item
                    // The translated-text flag is true only for a non-null, non-empty translation.
                    doesTranslatedTextMessageExist = !item.apiConversationData?.translatedText.isNullOrEmpty()
                }
            }

            VIEW_TYPE_TEXT_ADDRESSEE -> {
                (holder as TextMessageAddresseeViewHolder).binding.apply {
                    data = item
                    doesTranslatedTextMessageExist = !item.apiConversationData?.translatedText.isNullOrEmpty()
                }
                // The text, voice, video, image and gift addressee branches all call
                // clearMinGiftCost after binding. Unknown addressee rows do not.
                messageAdapterListener.clearMinGiftCost()
            }

            VIEW_TYPE_VOICE_MINE -> {
                (holder as VoiceMessageViewHolder).apply {
                    // Voice rows of both senders share VoiceMessageViewHolder; only the owner
                    // state passed afterwards tells them apart.
                    bindAudioData(item)
                    setMessageOwnerState(AUDIO_MESSAGE_MINE)
                }
            }

            VIEW_TYPE_VOICE_ADDRESSEE -> {
                (holder as VoiceMessageViewHolder).apply {
                    bindAudioData(item)
                    setMessageOwnerState(AUDIO_MESSAGE_ADDRESSEE)
                }
                messageAdapterListener.clearMinGiftCost()
            }

            VIEW_TYPE_UNKNOWN_MINE -> {
                (holder as TextMessageViewHolder).binding.apply {
                    // Unknown messages reuse the text holders. The placeholder string is written
                    // into the text view before data is assigned.
                    textTextview.text = context.getString(R.string.inbox_unavailable_message)
                    data = item
                    doesTranslatedTextMessageExist = !item.apiConversationData?.translatedText.isNullOrEmpty()
                }
            }

            VIEW_TYPE_UNKNOWN_ADDRESSEE -> {
                (holder as TextMessageAddresseeViewHolder).binding.apply {
                    textTextview.text = context.getString(R.string.inbox_unavailable_message)
                    data = item
                    doesTranslatedTextMessageExist = !item.apiConversationData?.translatedText.isNullOrEmpty()
                }
            }

            VIEW_TYPE_MISSED_CALL_MINE -> {
                (holder as MissedCalledViewHolder).binding.data = item
            }

            VIEW_TYPE_MISSED_CALL_ADDRESSEE -> {
                (holder as MissedCalledAddresseeViewHolder).binding.data = item
            }

            VIEW_TYPE_VIDEO_MINE -> {
                val viewHolder = (holder as VideoImageMessageViewHolder)
                viewHolder.binding.apply {
                    data = item
                    // Taps on a video that is still uploading are ignored. The check runs at tap
                    // time against the item captured when the row was bound.
                    buttonPlayVideo.setOnClickListener {
                        if (item.isUploading != true) {
                            messageAdapterListener.playVideoClicked(item)
                        }
                    }
                }
                // While uploading, the row's progress bar, percent text and error view are handed
                // to the listener so it can update them from outside the adapter.
                if (item.isUploading == true) {
                    messageAdapterListener.updateCurrentProgressView(
                        viewHolder.binding.progressBar,
                        viewHolder.binding.textviewPercent,
                        viewHolder.binding.progressbarError
                    )
                }
            }

            VIEW_TYPE_VIDEO_ADDRESSEE -> {
                val viewHolder = (holder as VideoImageMessageAddresseeViewHolder)
                viewHolder.binding.apply {
                    data = item
                    buttonPlayVideo.setOnClickListener {
                        // Addressee videos have no upload check; every tap is forwarded.
                        messageAdapterListener.playVideoClicked(item)
                    }
                }
                messageAdapterListener.clearMinGiftCost()
            }

            VIEW_TYPE_IMAGE_MINE -> {
                val viewHolder = holder as VideoImageMessageViewHolder
                viewHolder.binding.apply {
                    data = item
                    imageviewMediaThumbnail.setOnClickListener {
                        if (item.isUploading != true) {
                            messageAdapterListener.imageClicked(item)
                        }
                    }
                    // For own images the hour text is set directly from the timestamp, formatted
                    // with the text view's own context.
                    hourTextview.text = item.getTimestampDate().formatTime(hourTextview.context)
                }
                if (item.isUploading == true) {
                    messageAdapterListener.updateCurrentProgressView(
                        viewHolder.binding.progressBar,
                        viewHolder.binding.textviewPercent,
                        viewHolder.binding.progressbarError
                    )
                }
            }

            VIEW_TYPE_IMAGE_ADDRESSEE -> {
                val viewHolder = (holder as VideoImageMessageAddresseeViewHolder)
                viewHolder.binding.apply {
                    data = item
                    imageviewMediaThumbnail.setOnClickListener {
                        messageAdapterListener.imageClicked(item)
                    }
                }
                messageAdapterListener.clearMinGiftCost()
            }

            VIEW_TYPE_GIFT_MINE -> {
                (holder as GiftMessageViewHolder).binding.data = item
            }

            VIEW_TYPE_GIFT_ADDRESSEE -> {
                (holder as GiftMessageAddresseeViewHolder).binding.data = item
                messageAdapterListener.clearMinGiftCost()
            }

            VIEW_TYPE_SUPPORT -> {
                val viewHolder = holder as SupportMessageViewHolder
                viewHolder.binding.data = item
                // The action text only gets a click listener for COIN_RECOVERY support messages.
                if (item.supportMessageType == COIN_RECOVERY) {
                    viewHolder.binding.textAction.setOnClickListener {
                        messageAdapterListener.supportMessageClicked()
                    }
                }
            }

            VIEW_TYPE_DATE -> {
                (holder as DateSeparatorViewHolder).binding.data = item
            }

            VIEW_TYPE_ANNOUNCEMENT -> {
                val viewHolder = holder as AnnouncementMessageViewHolder
                viewHolder.binding.data = item
                val itemData = item.apiConversationData
                val isValidContent = !item.apiConversationData?.linkUrl.isNullOrEmpty()
                // Without a non-empty link URL, the branch stops after assigning data: no banner
                // is shown and no listeners are set.
                if (!isValidContent) return
                // A missing banner id or image URL becomes an empty string, and a missing link
                // type becomes APIBannerLinkType.NONE.
                val bannerItem = APIBannerItem(
                    id = itemData?.bannerID ?: "",
                    imageUrl = itemData?.imageUrl ?: "",
                    linkUrl = itemData?.linkUrl,
                    linkType = itemData?.linkType ?: APIBannerLinkType.NONE,
                )
                val banners: List<APIBannerItem> = listOf(bannerItem)
                // A null isDeleted or isExpired counts as active; only an explicit true on either
                // makes the banner inactive.
                val isValidAndActive = itemData?.isDeleted != true && itemData?.isExpired != true
                // For an inactive banner, a tap on the banner view shows a toast. Taps on the
                // continue button or the root view call outdatedBannerItemClicked instead.
                val bannerClickCallback =
                    if (isValidAndActive) {
                        object : BannerView.OnBannerItemClickListener {
                            override fun onBannerClick(bannerUrl: String, linkType: APIBannerLinkType) {
                                messageAdapterListener.bannerItemClicked(bannerUrl, linkType)
                            }
                        }
                    } else {
                        object : BannerView.OnBannerItemClickListener {
                            override fun onBannerClick(bannerUrl: String, linkType: APIBannerLinkType) {
                                context.showToast(messageResourceId = R.string.activity_no_longer_available)
                            }
                        }
                    }
                viewHolder.binding.announcementBannerView.showBanners(banners, bannerClickCallback)
                // The continue button and the whole row behave the same way: both forward the
                // banner's link URL and type when active.
                viewHolder.binding.linearlayoutContinueButton.setOnClickListener {
                    if (isValidAndActive) {
                        messageAdapterListener.bannerItemClicked(
                            bannerUrl = bannerItem.linkUrl,
                            bannerLinkType = bannerItem.linkType
                        )
                    } else {
                        messageAdapterListener.outdatedBannerItemClicked()
                    }
                }
                viewHolder.binding.rootView.setOnClickListener {
                    if (isValidAndActive) {
                        messageAdapterListener.bannerItemClicked(
                            bannerUrl = bannerItem.linkUrl,
                            bannerLinkType = bannerItem.linkType
                        )
                    } else {
                        messageAdapterListener.outdatedBannerItemClicked()
                    }
                }
            }

            VIEW_TYPE_PREMIUM_MEDIA -> {
                val premiumContent = item.apiConversationData?.apiPremiumContent
                // Nothing is bound, and no listener is set, when the message has no premium
                // content.
                if (premiumContent != null) {
                    (holder as PremiumMediaConversationMessageViewHolder).bind(item)
                    // The holder is already smart-cast by the as expression above. The position
                    // passed to the listener is the one at bind time and is not refreshed if items
                    // move without a rebind.
                    holder.binding.layoutInnerContainer.setOnClickListener {
                        messageAdapterListener.premiumMediaClicked(
                            premiumContent,
                            item,
                            position
                        )
                    }
                }
            }

            VIEW_TYPE_PREMIUM_MEDIA_GIFT -> {
                val viewHolder = holder as PremiumMediaGiftMessageViewHolder
                val content = item.apiConversationData?.apiPremiumContent
                if (content != null) {
                    // The holder is given the adapter-wide matchHistoryItem, which may be null,
                    // together with the message.
                    viewHolder.updateLayout(
                        premiumMediaGift = item,
                        item = matchHistoryItem
                    )
                }
            }

            VIEW_TYPE_AGENCY_MESSAGE -> {
                (holder as AgencyMessageViewHolder).apply {
                    updateLayout(item)
                    // The agency button forwards the bound item to the listener.
                    binding.buttonView.setOnClickListener { messageAdapterListener.agencyItemClicked(item) }
                }
            }
        }
    }

    /**
     * Each view-type constant maps to a holder and layout; the mine and addressee variants use
     * different bindings. Unknown types reuse the text layouts, and any unlisted value falls to
     * the addressee text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            VIEW_TYPE_TEXT_MINE -> {
                TextMessageViewHolder(
                    ListitemMessageTypeTextMineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_TEXT_ADDRESSEE -> {
                TextMessageAddresseeViewHolder(
                    ListitemMessageTypeTextAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_VOICE_MINE -> {
                // Voice rows have no inflated layout. An AudioMessageView is created in code with
                // match-parent width and wrap-content height and wrapped together with
                // audioMessageListener.
                VoiceMessageViewHolder(
                    (AudioMessageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }),
                    audioMessageListener
                )
            }

            VIEW_TYPE_VOICE_ADDRESSEE -> {
                VoiceMessageViewHolder(
                    audioMessageView = (AudioMessageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }),
                    audioMessageListener
                )
            }

            VIEW_TYPE_UNKNOWN_MINE -> {
                // These are the same bindings as the text rows; onBindViewHolder then swaps in the
                // unavailable-message string.
                TextMessageViewHolder(
                    ListitemMessageTypeTextMineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_UNKNOWN_ADDRESSEE -> {
                TextMessageAddresseeViewHolder(
                    ListitemMessageTypeTextAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_MISSED_CALL_MINE -> {
                MissedCalledViewHolder(
                    ListitemMessageTypeMissedCallMineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_MISSED_CALL_ADDRESSEE -> {
                MissedCalledAddresseeViewHolder(
                    ListitemMessageTypeMissedCallAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_VIDEO_MINE -> {
                VideoImageMessageViewHolder(
                    ListitemMessageTypeVideoAndImageMineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_VIDEO_ADDRESSEE -> {
                VideoImageMessageAddresseeViewHolder(
                    ListitemMessageTypeVideoAndImageAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_IMAGE_MINE -> {
                VideoImageMessageViewHolder(
                    ListitemMessageTypeVideoAndImageMineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_IMAGE_ADDRESSEE -> {
                VideoImageMessageAddresseeViewHolder(
                    ListitemMessageTypeVideoAndImageAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_GIFT_MINE -> {
                GiftMessageViewHolder(
                    ListitemMessageTypeGiftMineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_GIFT_ADDRESSEE -> {
                GiftMessageAddresseeViewHolder(
                    ListitemMessageTypeGiftAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_SUPPORT -> {
                SupportMessageViewHolder(
                    ListitemMessageTypeSupportBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_DATE -> {
                DateSeparatorViewHolder(
                    ListitemMessageTypeDateBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_ANNOUNCEMENT -> {
                AnnouncementMessageViewHolder(
                    ListitemMessageTypeAnnouncementBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_PREMIUM_MEDIA -> {
                PremiumMediaConversationMessageViewHolder(
                    ListitemMessageTypePremiumMediaBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            VIEW_TYPE_PREMIUM_MEDIA_GIFT -> {
                // This is the only holder that gets the session manager and animation runner.
                PremiumMediaGiftMessageViewHolder(
                    ListItemPremiumMediaGiftMessageBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    ),
                    appSessionManager,
                    animationRunner
                )
            }

            VIEW_TYPE_AGENCY_MESSAGE -> {
                AgencyMessageViewHolder(
                    ListItemAgencyMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Any view type outside the listed constants gets an addressee text row.
                TextMessageAddresseeViewHolder(
                    ListitemMessageTypeTextAddresseeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }

    /**
     * Removes the first item only when it is a date separator. If the list is empty or starts with
     * a message, onComplete is not invoked here.
     */
    fun removeSelfDateItemIfNeeded(onComplete: (() -> Unit)?) {
        currentList.firstOrNull()?.let { firstMessage ->
            if (firstMessage.getConversationMessageType() == TYPE_DATE_MESSAGE) {
                removeItem(
                    item = firstMessage,
                    function = onComplete
                )
            }
        }
    }

    fun removeTempMediaItemIfAdded() {
        // Finds the last video or image item with isUploading true. When none matches, indexOfLast
        // gives -1 and that value is passed to removeItemAtPosition as is.
        val index = currentList.indexOfLast {
            (it.getConversationMessageType() == TYPE_VIDEO_MESSAGE || it.getConversationMessageType() == TYPE_IMAGE_MESSAGE) && it.isUploading == true
        }
        removeItemAtPosition(index)
    }

    /**
     * The matching item's premium content is changed in place rather than through a new list, so
     * the row is notified explicitly to rebind. Unknown ids and items without premium content
     * change nothing.
     */
    fun updateClaimedPremiumMedia(messageId: String) {
        val index = currentList.indexOfFirst { it.id == messageId }
        if (isValidPosition(index)) {
            currentList[index].apiConversationData?.apiPremiumContent?.isClaimed = true
            notifyItemChanged(index)
        }
    }

    fun updateMatchHistoryItemInItems(matchHistoryItem: APIMatchHistoryItem) {
        // This compares by equals; an equal item leaves the field and the rows untouched.
        if (this.matchHistoryItem != matchHistoryItem) {
            this.matchHistoryItem = matchHistoryItem
            // Only premium-media-gift rows read matchHistoryItem, so only they are rebound. Each
            // row's position is looked up with indexOf, which gives the first equal item.
            currentList.filter { it.getConversationMessageType() == TYPE_PREMIUM_MEDIA_GIFT }
                .forEach { messageItem ->
                    val itemIndex = currentList.indexOf(messageItem)
                    notifyItemChanged(itemIndex)
                }
        }
    }

    /**
     * Both dates are wrapped in Calendars in the default time zone and locale. The day comparison
     * itself is done by the Calendar isSameDay extension.
     */
    private fun isSameDay(first: Date, second: Date): Boolean =
        Calendar.getInstance().apply { time = first }
            .isSameDay(Calendar.getInstance().apply { time = second })

    companion object {
        private const val DATE_THRESHOLD = 86400000L
        // Used by insertSelfDateItemIfNeeded both to read the second item and as the place where
        // the separator is inserted.
        private const val SECOND_ITEM_INDEX = 1
        // The most items getLastTwentyConversationMessages returns.
        private const val CACHED_MESSAGE_SIZE = 20

        // View types must be distinct; getItemViewType, onCreateViewHolder and onBindViewHolder
        // all switch on these values.
        private const val VIEW_TYPE_TEXT_MINE = 1
        private const val VIEW_TYPE_TEXT_ADDRESSEE = 2
        private const val VIEW_TYPE_UNKNOWN_MINE = 3
        private const val VIEW_TYPE_UNKNOWN_ADDRESSEE = 4
        private const val VIEW_TYPE_VOICE_MINE = 5
        private const val VIEW_TYPE_VOICE_ADDRESSEE = 6
        private const val VIEW_TYPE_MISSED_CALL_MINE = 7
        private const val VIEW_TYPE_MISSED_CALL_ADDRESSEE = 8
        private const val VIEW_TYPE_VIDEO_MINE = 9
        private const val VIEW_TYPE_VIDEO_ADDRESSEE = 10
        private const val VIEW_TYPE_IMAGE_MINE = 11
        private const val VIEW_TYPE_IMAGE_ADDRESSEE = 12
        private const val VIEW_TYPE_GIFT_MINE = 13
        private const val VIEW_TYPE_GIFT_ADDRESSEE = 14
        private const val VIEW_TYPE_SUPPORT = 15
        private const val VIEW_TYPE_DATE = 16
        private const val VIEW_TYPE_ANNOUNCEMENT = 17
        private const val VIEW_TYPE_PREMIUM_MEDIA = 18
        private const val VIEW_TYPE_PREMIUM_MEDIA_GIFT = 19
        private const val VIEW_TYPE_AGENCY_MESSAGE = 20
    }
}
