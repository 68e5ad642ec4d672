/*
 * Holds one match record for a call between two users, read from JSON whose keys are bound to
 * properties by Gson's SerializedName annotations. Every property is nullable, so callers must
 * handle null even where a default is set. The nested profile under other_profile is parsed by
 * APIUserProfileJsonDeserializer rather than by Gson's reflective binding, while the other nested
 * API types are bound field by field. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, which Gson calls; a key missing from the JSON therefore keeps
 * its default here.
 */
package com.lordavex.who.model.response

import com.google.firebase.Timestamp
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.api.APICallTypeSpecific
import com.lordavex.who.api.APIFaceBlurSettings
import com.lordavex.who.api.APIHaremMatch
import com.lordavex.who.api.APIPublicCallMonitoring
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIUserProfileJsonDeserializer

/**
 * A default only covers an absent key, since an explicit JSON null replaces it: "call_type": null
 * yields a null callType, not VIDEO_OPEN_AFTER_35_SECONDS. A missing "blur_settings" gets a new
 * APIFaceBlurSettings() for each instance. Data class equality compares every field, including the
 * nested profile.
 */
data class MatchesDocumentEvent(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("room_id") val roomId: String? = null,
    @SerializedName("timestamp") val timestamp: Timestamp? = null,
    @SerializedName("heartbeat") val heartbeat: Timestamp? = null,
    @SerializedName("harem") val harem: APIHaremMatch? = null,
    @SerializedName("minReviewSeconds") val minReviewSeconds: Int? = 0,
    @SerializedName("call_type") val callType: MatchCallType? = MatchCallType.VIDEO_OPEN_AFTER_35_SECONDS,
    @SerializedName("call_info_text") val callInfoText: String? = null,
    @SerializedName("call_camera_open_info_text") val callCameraOpenInfoText: String? = null,
    @SerializedName("uid2match_ask_id") val uid2matchAskId: Map<String, String>? = null, // key - user_id, value - match_ask_id
    @SerializedName("match_ask_id") val matchAskId: String? = null,
    @SerializedName("call_type_specific") val callTypeSpecific: APICallTypeSpecific? = null,
    @SerializedName("suitable_for_translation") val isSuitableForTranslation: Boolean? = false,
    @SerializedName("chat_available") val isChatAvailable: Boolean? = false,
    @SerializedName("is_bot_match") val isBotMatch: Boolean? = false,
    @SerializedName("call_warning_text") val callWarningText: String? = null,
    @SerializedName("validation_status") val validationStatus: MatchValidationStatus? = MatchValidationStatus.NONE,
    @SerializedName("validation_type") val validationType: MatchValidationType? = MatchValidationType.NO_VALIDATION,
    @SerializedName("skipped") val skipped: Boolean? = false,
    @SerializedName("call_monitoring") val callMonitoring: APIPublicCallMonitoring? = null,
    @SerializedName("should_show_tooltip_on_voice_report_button") val shouldShowTooltipVoiceOnReportButton: Boolean? = true,
    @SerializedName("should_show_tooltip_on_video_report_button") val shouldShowTooltipVideoOnReportButton: Boolean? = true,
    @SerializedName("should_include_frame_for_public_report") val shouldIncludeFrameForPublicReport: Boolean? = false,
    @SerializedName("blur_settings") val blurSettings: APIFaceBlurSettings? = APIFaceBlurSettings(),
    @SerializedName("call_chat_warning_text") val callChatWarningText: String? = null,
    @SerializedName("agora_id") val agoraId: Int? = 0,
    @SerializedName("is_favorite") val isFavorite: Boolean? = false,
    @SerializedName("initial_screen_type") val initialScreenType: MatchInitialScreenType? = MatchInitialScreenType.DEFAULT,
    @SerializedName("safety_status") val safetyStatus: MatchSafetyStatus? = MatchSafetyStatus.NONE,
    @SerializedName("show_call_safety_dialog") val showCallSafetyDialog: Int? = 0,
    @SerializedName("show_coin_info") val showCoinInfo: Int? = 0,
    @SerializedName("show_vip_animation") val showVipAnimation: Boolean? = false,

    @JsonAdapter(APIUserProfileJsonDeserializer::class)
    @SerializedName("other_profile") val user: APIUserProfile? = null,
    @SerializedName("agora_quality") val agoraQuality: APIAgoraQuality? = null
)
