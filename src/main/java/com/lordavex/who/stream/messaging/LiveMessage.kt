/*
 * Holds one livestream chat entry, either a system message or a user's message with optional gift
 * data, and gives it value equality over all 23 constructor properties. equals, hashCode and
 * toString are written by hand over the same property list, and both BaseDiffUtil checks delegate
 * to equals. messageType, message and translatedMessage are var and take part in equals and
 * hashCode, so changing one changes the hash; such an instance must not be mutated while it is
 * stored in a hash-based set or map.
 */
package com.lordavex.who.stream.messaging

import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.UserType

/**
 * With no arguments every field takes its default, giving a SYSTEM_MESSAGE with empty text. The
 * nullable properties also accept explicit nulls, which equals and hashCode handle without
 * throwing.
 */
class LiveMessage(
        val userId: String? = "0",
        val streamerId: String? = "",
        val userName: String? = "",
        val userLevel: String? = "14",
        val userType: UserType? = UserType.STREAMER,
        val userImagePath: String? = "",
        val subscriptionType: APIVIPState? = APIVIPState.NONE,
        var messageType: MessageType = MessageType.SYSTEM_MESSAGE,
        var message: String = "",
        var translatedMessage: String = "",
        val messageId: String = "",
        val peerId: String = "",
        val livestreamId: String = "",
        val hasGift: Boolean? = false,
        val giftId: Int? = 0,
        val giftName: String? = "",
        val giftImage: String? = "",
        val giftCount: String? = "",
        val cost: Int? = null,
        val profileImageOfStreamer: String? = null,
        val thumbnailProfileImageOfStreamer: String? = null,
        val is_gift_sender: String? = null,
        val isPaidUser: Boolean? = null

) : BaseDiffUtil<LiveMessage> {

    /**
     * Identity here is full equality, not messageId alone. Two entries with the same messageId
     * but, for example, a different translatedMessage compare as different items.
     */
    override fun isSameItem(newItem: LiveMessage) = newItem == this

    /**
     * Only reached when isSameItem is true, and both use the same equality, so this always
     * returns true when called.
     */
    override fun isSameContent(newItem: LiveMessage) = newItem == this

    /**
     * Compares the properties in declaration order and stops at the first mismatch. The reference
     * check lets an object skip the field walk when compared with itself, and an object of any
     * other type is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveMessage) return false

        if (userId != other.userId) return false
        if (streamerId != other.streamerId) return false
        if (userName != other.userName) return false
        if (userLevel != other.userLevel) return false
        if (userType != other.userType) return false
        if (userImagePath != other.userImagePath) return false
        if (subscriptionType != other.subscriptionType) return false
        if (messageType != other.messageType) return false
        if (message != other.message) return false
        if (translatedMessage != other.translatedMessage) return false
        if (messageId != other.messageId) return false
        if (peerId != other.peerId) return false
        if (livestreamId != other.livestreamId) return false
        if (hasGift != other.hasGift) return false
        if (giftId != other.giftId) return false
        if (giftName != other.giftName) return false
        if (giftImage != other.giftImage) return false
        if (giftCount != other.giftCount) return false
        if (cost != other.cost) return false
        if (profileImageOfStreamer != other.profileImageOfStreamer) return false
        if (thumbnailProfileImageOfStreamer != other.thumbnailProfileImageOfStreamer) return false
        if (is_gift_sender != other.is_gift_sender) return false
        if (isPaidUser != other.isPaidUser) return false

        return true
    }

    /**
     * Folds each property's hash with the 31 multiplier in the same order as equals, so equal
     * objects always hash alike. Nullable properties use Kotlin's Any?.hashCode(), which yields 0
     * for null, so a message with cost = null computes 31 * result + 0 at that step. Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + streamerId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userLevel.hashCode()
        result = 31 * result + userType.hashCode()
        result = 31 * result + userImagePath.hashCode()
        result = 31 * result + subscriptionType.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + translatedMessage.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + peerId.hashCode()
        result = 31 * result + livestreamId.hashCode()
        result = 31 * result + hasGift.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftName.hashCode()
        result = 31 * result + giftImage.hashCode()
        result = 31 * result + giftCount.hashCode()
        result = 31 * result + cost.hashCode()
        result = 31 * result + profileImageOfStreamer.hashCode()
        result = 31 * result + thumbnailProfileImageOfStreamer.hashCode()
        result = 31 * result + is_gift_sender.hashCode()
        result = 31 * result + isPaidUser.hashCode()
        return result
    }

    /**
     * Prints every property in declaration order, including the message text and its translation.
     */
    override fun toString(): String {
        return "LiveMessage(userId=$userId, streamerId=$streamerId, userName=$userName, userLevel=$userLevel, userType=$userType, userImagePath=$userImagePath, subscriptionType=$subscriptionType, messageType=$messageType, message=$message, translatedMessage=$translatedMessage, messageId=$messageId, peerId=$peerId, livestreamId=$livestreamId, hasGift=$hasGift, giftId=$giftId, giftName=$giftName, giftImage=$giftImage, giftCount=$giftCount, cost=$cost, profileImageOfStreamer=$profileImageOfStreamer, thumbnailProfileImageOfStreamer=$thumbnailProfileImageOfStreamer, is_gift_sender=$is_gift_sender, isPaidUser=$isPaidUser)"
    }
}
