/*
 * Gson model of a private call event, mapping snake_case keys to typed fields. Every parameter has
 * a default, so Kotlin generates a no-arg constructor and absent keys keep those defaults. The
 * other party's profile goes through a custom deserializer, and the derived properties read from
 * it and from callTypeSpecific. type, showVipAnimation and agoraQuality are var, so they can be
 * changed after parsing.
 */
package com.lordavex.who.model.document

import com.google.firebase.Timestamp
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.api.APICallTypeSpecific
import com.lordavex.who.api.APIFaceBlurSettings
import com.lordavex.who.api.APIPublicCallMonitoring
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIUserProfileJsonDeserializer
import com.lordavex.who.model.response.MatchSafetyStatus
import com.lordavex.who.stream.model.APIVIPState

data class PrivateCallDocumentEvent(
    @SerializedName("type")
    var type: PrivateCallStatusType? = null,
    @SerializedName("call_type")
    val callType: PrivateCallEarningType = PrivateCallEarningType.DEFAULT,
    @SerializedName("call_type_specific")
    val callTypeSpecific: APICallTypeSpecific? = null,
    @SerializedName("other_uid")
    val otherId: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("other_timestamp")
    val otherTimestamp: Timestamp? = null,
    @SerializedName("own_timestamp")
    val ownTimestamp: Timestamp? = null,
    @SerializedName("suitable_for_translation")
    val isSuitableForTranslation: Boolean = false,
    @SerializedName("chat_available")
    val isChatAvailable: Boolean = false,
    @SerializedName("call_monitoring")
    val callMonitoring: APIPublicCallMonitoring? = null,
    @SerializedName("blur_settings")
    val faceBlurSettings: APIFaceBlurSettings = APIFaceBlurSettings(),
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("agora_id")
    val agoraId: Int = 0,
    @SerializedName("call_warning_text")
    val callWarningText: String? = null,
    @SerializedName("send_face_detected")
    val sendFaceDetected: Boolean = false,
    @SerializedName("call_screen_type")
    val callScreenType: PrivateCallScreenType = PrivateCallScreenType.CALL_SCREEN_DEFAULT,
    @SerializedName("is_favorite")
    val isFavorite: Boolean = false,
    @SerializedName("safety_status")
    val safetyStatus: Int = MatchSafetyStatus.NONE.value,
    @SerializedName("coin_spending_info_text")
    val coinSpendingInfoText: String? = null,
    @SerializedName("hide_call_timer")
    val hideCallTimer: Int = 0,
    @SerializedName("show_call_safety_dialog")
    val showCallSafetyDialog: Int = 0,
    @SerializedName("show_popular_rating")
    val showPopularRating: Boolean = false,
    @SerializedName("show_vip_animation")
    var showVipAnimation: Boolean = false,
    @SerializedName("agora_quality")
    var agoraQuality: APIAgoraQuality = APIAgoraQuality.NORMAL,
    @SerializedName("safety_status_show_animation")
    val safetyStatusShowAnimation: Boolean = false,
    @JsonAdapter(APIUserProfileJsonDeserializer::class)
    @SerializedName("other_profile")
    val otherProfile: APIUserProfile? = null
) {
    // This initializer and the three below run once at construction and are stored, unlike the
    // getters further down. A null profile or a null vipState gives APIVIPState.NONE.
    val vipState = otherProfile?.vipState ?: APIVIPState.NONE

    // Copies otherProfile.isVerified and is false when the profile or the flag is missing.
    val isVip = otherProfile?.isVerified ?: false

    // Both callTypeSpecific values are null whenever callTypeSpecific itself is null.
    val callTypeSpecificText = callTypeSpecific?.callTitle

    val callTypeSpecificCode = callTypeSpecific?.callTitleType

    // True for either popular-coin kind, spending or earning, and false for DEFAULT.
    val isPopularCoin: Boolean
        get() = callType == PrivateCallEarningType.POPULAR_COIN_EARNING || callType == PrivateCallEarningType.POPULAR_COIN_SPENDING

    // Prefers the other_uid key and falls back to the profile's uid; it is null when both are
    // absent.
    val resolvedOtherId: String?
        get() = otherId ?: otherProfile?.uid

    // The redacted name wins, so the plain name is used only when redactedName is null.
    val otherDisplayName: String?
        get() = otherProfile?.redactedName ?: otherProfile?.name
}
