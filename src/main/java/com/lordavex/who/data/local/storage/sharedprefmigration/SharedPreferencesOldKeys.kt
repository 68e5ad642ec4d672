/*
 * Groups the legacy key strings by where they go. The first block feeds the user info migration,
 * the next the feature flags one, except one key noted below. Then come session info and
 * subscription. Each key belongs to exactly one migration's set.
 */
package com.lordavex.who.data.local.storage.sharedprefmigration

// Keys of the legacy shared preferences that are migrated to DataStore.
object SharedPreferencesOldKeys {
    /**
     * This is the name of the single preferences file that all four migrations open; if it does
     * not match the file the old code wrote, no migration finds any keys.
     */
    const val WHO_APP_PREF = "WHOAPP_PREF_NAME"

    const val apiUserProfile = "apiUserProfile"
    const val currencyCode = "currencyCode"
    const val cpu_info = "cpu_info"
    const val advertiserId = "advertiserId"
    const val firebaseAnalyticsApp = "firebaseAnalyticsApp"
    const val PinnedMessages = "PinnedMessages"
    const val sortingMenuSelectedSortingType = "sortingMenuSelectedSortingType"
    const val vip_state_changed = "vip_state_changed"
    const val persist_hybrid_purchase_dialog =
        "persist_hybrid_purchase_dialog"
    const val user_left_video_chat_while_camera_off =
        "user_left_video_chat_while_camera_off"
    const val SpecialOfferData = "SpecialOfferData"
    const val is_face_filter_active = "is_face_filter_active"
    const val face_unity_data = "face_unity_data"
    const val face_unity_device_level =
        "face_unity_device_level"

    /**
     * The migrations look entries up by these string values, not by the Kotlin names, so a value
     * must stay exactly as the old code wrote it even where the two differ.
     */
    const val settingsAbuseWarningBoolean =
        "settingsAbuseWarningBoolean"
    const val ratingAskedBoolean = "ratingAskedBoolean"
    const val showFullScreenCallBoolean = "showFullScreenCallBoolean"
    const val userSelectedInterestBoolean =
        "userSelectedInterestBoolean"
    const val showGenderPreferenceBoolean =
        "showGenderPreferenceBoolean"
    const val showStreamerAgreementDialog =
        "showStreamerAgreementDialog"
    const val showAppRulesDialog = "showAppRulesDialog"
    const val shouldUseBrandedLogoStyle =
        "shouldUseBrandedLogoStyle"
    const val shouldShowSafetyStatusPrivate =
        "shouldShowSafetyStatusPrivate"
    /**
     * Here the constant name is camel case but the stored key is snake case; the string is what is
     * looked up.
     */
    const val sentAdjustFirstFreeUserPrivateCallStartFromConversation =
        "sent_adjust_first_free_user_private_call_start_from_conversation"
    const val sortingMenuTooltipShown =
        "sortingMenuTooltipShown"

    /**
     * The feature flags migration reads this key into isMessageTutorialShown.
     */
    const val messageTutorialStatus = "message_tutorial_display_status"
    const val slotMachineHowToPlayIsShownOnce =
        "slot_machine_how_to_play_is_shown_once"
    const val videoChatCameraTutorialIsShown =
        "video_chat_camera_tutorial_is_shown"
    const val videoChatMicTutorialIsShown =
        "video_chat_mic_tutorial_is_shown"
    const val blurConsent = "blur_consent"
    /**
     * This key is listed among the flags, but the session info migration reads it as a string.
     */
    const val gameCenterPromotionInfo =
        "GameCenterPromotionInfo"
    const val isPerformanceWarningDialogShown =
        "is_performance_warning_dialog_shown"

    const val isLowPerfDeviceLastVideoQualityLow =
        "is_low_perf_device_last_video_quality_low"

    const val faceFilterTutorialIsShown =
        "face_filter_tutorial_is_shown"
    /**
     * The stored key lacks the is_ prefix and shown suffix that the constant name has.
     */
    const val is_vip_unlimited_messages_popup_shown =
        "vip_unlimited_messages_popup"
    const val isVipStatusVisitedUnlimitedMsg =
        "is_vip_status_visited_unlimited_msg"
    const val isVipPrivilegesVisitedUnlimitedMsg =
        "is_vip_privileges_visited_unlimited_msg"

    /**
     * The session info migration reads the keys from here on. Counts are read as ints, times as
     * longs, ids as strings.
     */
    const val currentLiveStreamId = "current_live_stream_id"
    const val currentWatchingStreamId = "current_watching_stream_id"
    const val streamSwipeSessionCount =
        "swipe_stream_session_count"
    const val streamSwipeDisplayCount =
        "swipe_stream_display_count"
    const val isStreamSwipeUsed = "is_swipe_used"
    const val videoUploadPopUpDailyDisplayCount =
        "video_upload_pop_up_daily_display_count"
    const val videoUploadPopUpDisplayTime =
        "video_upload_pop_up_display_time"
    const val isVideoUploadPopUpUsed = "video_upload_pop_up_is_used"
    const val storySwipeSessionCount =
        "story_swipe_session_count"
    const val storySwipeDisplayCount =
        "story_swipe_display_count"
    const val isStorySwipeTutorialShown = "story_swipe_tutorial_is_shown"
    const val notificationPermissionBannerClosingTime =
        "notification_permission_banner_closing_time"
    /**
     * The session info migration reads this as an int into ratingRequirementCount.
     */
    const val ratingRequirementCount = "increaseRatingRequirement"

    /**
     * The subscription migration reads these four as strings.
     */
    const val subscriptonIdToBeSent = "subscriptonIdToBeSent"
    const val purchaseMatchIdToBeSent = "purchaseMatchIdToBeSent"
    const val purchaseMessageIdToBeSent = "purchaseMessageIdToBeSent"
    const val purchaseCoinIdToBeSent = "purchaseCoinIdToBeSent"
}
