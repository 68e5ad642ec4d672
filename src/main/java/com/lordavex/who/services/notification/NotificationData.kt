/*
 * Holds the key/value payload of an incoming notification. Gson's SerializedName maps each JSON
 * key to a Kotlin property, so the wire names can differ from the property names. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson can
 * therefore build an instance and leave absent keys at null, or at 0 for sentTime. Equality,
 * hashing and the printed form are written out by hand over the same property list. A property
 * added to the constructor must also be added to equals, hashCode and toString to keep them in
 * step.
 */
package com.lordavex.who.services.notification

import com.google.gson.annotations.SerializedName

/**
 * Most properties are val and fixed once parsed, but title, userId, messageBody, urlToNavigate,
 * notificationType, otherUser and sentTime are var and can be rewritten afterwards. Because equals
 * and hashCode read those var properties too, changing one while the object sits in a HashSet or
 * is a HashMap key leaves it in the wrong bucket. sentTime has no SerializedName, so Gson reads it
 * under the key sentTime.
 */
class NotificationData(
    @SerializedName("title_text") var title: String? = null,
    @SerializedName("uid") var userId: String? = null,
    @SerializedName("body_text") var messageBody: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("message_id") val messageId: String? = null,
    @SerializedName("badge_count") val badgeCount: Int? = null,
    @SerializedName("picture_url") val pictureUrl: String? = null,
    @SerializedName("url_to_navigate") var urlToNavigate: String? = null,
    @SerializedName("conversation_id") val conversationId: String? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("sub_ui_info") val subscriptionOfferData: String? = null,
    @SerializedName("subscription_payment_status") val subscriptionPaymentStatus: String? = null,
    @SerializedName("hybrid_extra") val hybridExtra: String? = null,
    @SerializedName("livestream_brief_data") val liveStreamBriefData: String? = null,
    @SerializedName("private_call_missed_text") val privateCallMissedText: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("notif_type") var notificationType: String? = null,
    @SerializedName("caller_id") val callerId: String? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("call_screen_on") val callScreenOn: String? = null,
    @SerializedName("call_monitoring") val callMonitoring: String? = null,
    @SerializedName("blur_settings") val blurSettings: String? = null,
    @SerializedName("other_user") var otherUser: String? = null,
    @SerializedName("agora_id") val agoraId: Int? = null,
    @SerializedName("call_warning_text") val callWarningText: String? = null,
    @SerializedName("call_screen_type") val callScreenType: Int? = null,

    @SerializedName("safetyStatus") val safetyStatus: Int? = null,
    @SerializedName("safety_status_show_animation") val safetyStatusShouldShowAnimation: String? = null,
    @SerializedName("coin_spending_info_text") val coinSpendingInfoText: String? = null,
    @SerializedName("hide_call_timer") val hideCallTimer: Int? = null,
    @SerializedName("show_call_safety_dialog") val showCallSafetyDialog: Int? = null,
    @SerializedName("show_vip_animation") val showVipAnimation: String? = null,
    @SerializedName("agora_quality") val agoraQuality: String? = null,
    @SerializedName("notification_text") val notificationText: String? = null,
    @SerializedName("tab") val tab: Int? = null,
    @SerializedName("urlImageString") val urlImageString: String? = null,
    @SerializedName("is_become_streamer_success") val isBecomeStreamerSuccess: String? = null,

    var sentTime: Long = 0,
) {

    // Two instances are equal only when every property matches. Nullable values are compared with
    // Kotlin's ==, so two nulls count as equal and Int? values compare by value, not by boxed
    // identity.
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without checking any property.
        if (this === other) return true
        // Catches null and any other type. The class is final by Kotlin default, so no subclass
        // can pass this check and break symmetry.
        if (other !is NotificationData) return false

        // Checks run in declaration order and return at the first difference, so the cost depends
        // on how early two instances diverge.
        if (title != other.title) return false
        if (userId != other.userId) return false
        if (messageBody != other.messageBody) return false
        if (type != other.type) return false
        if (messageId != other.messageId) return false
        if (badgeCount != other.badgeCount) return false
        if (pictureUrl != other.pictureUrl) return false
        if (urlToNavigate != other.urlToNavigate) return false
        if (conversationId != other.conversationId) return false
        if (userName != other.userName) return false
        if (subscriptionOfferData != other.subscriptionOfferData) return false
        if (subscriptionPaymentStatus != other.subscriptionPaymentStatus) return false

        if (hybridExtra != other.hybridExtra) return false
        if (liveStreamBriefData != other.liveStreamBriefData) return false
        if (privateCallMissedText != other.privateCallMissedText) return false
        if (buttonText != other.buttonText) return false
        if (notificationType != other.notificationType) return false
        if (callerId != other.callerId) return false
        if (sessionId != other.sessionId) return false
        if (callScreenOn != other.callScreenOn) return false
        if (callMonitoring != other.callMonitoring) return false
        if (blurSettings != other.blurSettings) return false
        if (otherUser != other.otherUser) return false
        if (agoraId != other.agoraId) return false
        if (callWarningText != other.callWarningText) return false
        if (callScreenType != other.callScreenType) return false
        if (safetyStatus != other.safetyStatus) return false
        if (safetyStatusShouldShowAnimation != other.safetyStatusShouldShowAnimation) return false
        if (coinSpendingInfoText != other.coinSpendingInfoText) return false
        if (hideCallTimer != other.hideCallTimer) return false
        if (showCallSafetyDialog != other.showCallSafetyDialog) return false
        if (showVipAnimation != other.showVipAnimation) return false
        if (agoraQuality != other.agoraQuality) return false
        if (notificationText != other.notificationText) return false
        if (tab != other.tab) return false
        if (urlImageString != other.urlImageString) return false
        if (isBecomeStreamerSuccess != other.isBecomeStreamerSuccess) return false

        // sentTime is a primitive Long, so != compares the numbers directly; an instance left at
        // the default 0 differs from one stamped with a real time.
        if (sentTime != other.sentTime) return false
        return true
    }

    // Mixes the properties in the same order and set as equals, so equal instances always hash
    // alike. Each step multiplies the running value by 31 and adds the next property's hash,
    // wrapping silently on Int overflow.
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // A null property contributes 0. Example: a title hashing to 97 and a null userId give 31
        // * 97 + 0 = 3007 after this line.
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (messageBody?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (badgeCount?.hashCode() ?: 0)
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        result = 31 * result + (urlToNavigate?.hashCode() ?: 0)
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (subscriptionOfferData?.hashCode() ?: 0)
        result = 31 * result + (subscriptionPaymentStatus?.hashCode() ?: 0)
        result = 31 * result + (hybridExtra?.hashCode() ?: 0)
        result = 31 * result + (liveStreamBriefData?.hashCode() ?: 0)
        result = 31 * result + (privateCallMissedText?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (notificationType?.hashCode() ?: 0)
        result = 31 * result + (callerId?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (callScreenOn?.hashCode() ?: 0)
        result = 31 * result + (callMonitoring?.hashCode() ?: 0)
        result = 31 * result + (blurSettings?.hashCode() ?: 0)
        result = 31 * result + (otherUser?.hashCode() ?: 0)
        result = 31 * result + (agoraId?.hashCode() ?: 0)
        result = 31 * result + (callWarningText?.hashCode() ?: 0)
        result = 31 * result + (callScreenType?.hashCode() ?: 0)
        result = 31 * result + (safetyStatus?.hashCode() ?: 0)
        result = 31 * result + (safetyStatusShouldShowAnimation?.hashCode() ?: 0)
        result = 31 * result + (coinSpendingInfoText?.hashCode() ?: 0)
        result = 31 * result + (hideCallTimer?.hashCode() ?: 0)
        result = 31 * result + (showCallSafetyDialog?.hashCode() ?: 0)
        result = 31 * result + (showVipAnimation?.hashCode() ?: 0)
        result = 31 * result + (agoraQuality?.hashCode() ?: 0)
        result = 31 * result + (notificationText?.hashCode() ?: 0)
        result = 31 * result + (tab?.hashCode() ?: 0)
        result = 31 * result + (urlImageString?.hashCode() ?: 0)
        result = 31 * result + (isBecomeStreamerSuccess?.hashCode() ?: 0)

        // Long.hashCode folds the high and low 32 bits together with xor, so the default sentTime
        // of 0 contributes 0.
        result = 31 * result + sentTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every property. userId is labelled uid after its JSON key, while every other
        // label uses the property name.
        return "NotificationData(title=$title, uid=$userId, messageBody=$messageBody, type=$type, messageId=$messageId, badgeCount=$badgeCount, pictureUrl=$pictureUrl, urlToNavigate=$urlToNavigate, conversationId=$conversationId, userName=$userName, subscriptionOfferData=$subscriptionOfferData, subscriptionPaymentStatus=$subscriptionPaymentStatus, hybridExtra=$hybridExtra, liveStreamBriefData=$liveStreamBriefData, privateCallMissedText=$privateCallMissedText, buttonText=$buttonText, notificationType=$notificationType, callerId=$callerId, sessionId=$sessionId, callScreenOn=$callScreenOn, callMonitoring=$callMonitoring, blurSettings=$blurSettings, otherUser=$otherUser, agoraId=$agoraId, callWarningText=$callWarningText, callScreenType=$callScreenType, safetyStatus=$safetyStatus, safetyStatusShouldShowAnimation=$safetyStatusShouldShowAnimation, coinSpendingInfoText=$coinSpendingInfoText, hideCallTimer=$hideCallTimer, showCallSafetyDialog=$showCallSafetyDialog, showVipAnimation=$showVipAnimation, agoraQuality=$agoraQuality, notificationText=$notificationText, tab=$tab, urlImageString=$urlImageString, isBecomeStreamerSuccess=$isBecomeStreamerSuccess, sentTime=$sentTime)"
    }
}
