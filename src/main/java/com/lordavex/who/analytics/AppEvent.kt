/*
 * Lists the named analytics events, each carrying an explicit key string. Keys do not always
 * follow the constant names: HYBRID_PAGE uses "android_hybrid_event", GENERAL_ERROR uses
 * "android_error_log", and DIAGNOSE keeps a capital "D". Renaming a constant therefore leaves its
 * key unchanged, but editing a key string changes the name that callers read from key.
 */
package com.lordavex.who.analytics

/**
 * App analytics events
 */
enum class AppEvent(val key: String) {
    APP_LAUNCHED(key = "app_launched"),
    ADVERTISEMENT(key = "advertisement"),
    DEVICE_PERFORMANCE_TYPE(key = "device_performance_type"),
    GATHER_CONSENT(key = "gather_consent"),

    REMOTE_AUDIO_DECODED(key = "remote_audio_decoded"),
    REMOTE_VIDEO_DECODED(key = "remote_video_decoded"),
    LOCAL_VIDEO_ENCODED(key = "local_video_encoded"),
    LOCAL_VIDEO_ERROR(key = "local_video_error"),
    LOCAL_AUDIO_ENCODED(key = "local_audio_encoded"),
    LOCAL_AUDIO_ERROR(key = "local_audio_error"),

    MATCH_CALL(key = "match_call"),
    PRIVATE_CALL(key = "private_call"),
    /**
     * The key is passed positionally here, which has the same effect as key = ….
     */
    CONCURRENT_PRIVATE_CALL_EVENT("concurrent_private_call_event"),
    CALL_ERROR(key = "call_error"),

    LIVESTREAM_STARTED("livestream_started"),
    LIVESTREAM_FACE_DETECTION("livestream_face_detection"),

    UPLOAD_PHOTO(key = "upload_photo"),
    UPLOAD_VIDEO(key = "upload_video"),

    BILLING_SERVICE_START_ATTEMPT(key = "billing_service_start_attempt"),
    BILLING_SERVICE_START_SUCCESS(key = "billing_service_start_success"),
    BILLING_SERVICE_START_FAIL(key = "billing_service_start_fail"),
    BILLING_SERVICE_DISCONNECT(key = "billing_service_disconnect"),
    BILLING_SKU_LAUNCH_BUY_INTENT(key = "billing_sku_launch_buy_intent"),
    BILLING_SKU_PURCHASE_SUCCESS(key = "billing_sku_purchase_success"),
    BILLING_SKU_PURCHASE_FAIL(key = "billing_sku_purchase_fail"),
    BILLING_SKU_SIGNATURE_VERIFY(key = "billing_sku_signature_verify"),
    BILLING_SKU_CONSUME_SUCCESS(key = "billing_sku_consume_success"),

    CALL_DISCOVER_POPULAR_USER_SUCCESS(key = "call_discover_popular_user_success"),
    /**
     * This key drops the word "user" that appears in the constant name.
     */
    CALL_DISCOVER_POPULAR_USER_COIN_PURCHASE(key = "call_discover_popular_coin_purchase"),
    CALL_DISCOVER_POPULAR_USER_FAILURE(key = "call_discover_popular_user_failure"),

    MESSAGE(key = "message"),
    UNSUPPORTED_MEDIA_FORMAT(key = "unsupported_media_format"),

    HYBRID_PAGE(key = "android_hybrid_event"),
    MULTI_PAYMENT_DIALOG(key = "multi_payment_dialog"),
    CONNECTION_FAILURE(key = "connection_failure"),
    COIN_INFO(key = "coin_info"),
    /**
     * The short key "gender_f" does not spell out the constant name.
     */
    SELECTION_GENDER_FEMALE(key = "gender_f"),

    DIAGNOSE(key = "Diagnose"),

    DISCOVER(key = "discover"),

    API_ERROR(key = "api_error"),
    GENERAL_ERROR(key = "android_error_log"),

    CALL_DIAGNOSTIC(key = "call_diagnostic"),

    LOGOUT(key = "logout"),

    REPORT_USER(key = "report_user"),

    VIEW_CONVERSATION_PROFILE(key = "conv_profile_view"),

    SUPPORT_MESSAGE(key = "support_message"),

    POPULAR_AGREEMENT_ACCEPTANCE(key = "popular_agreement_acceptance"),
    FACE_FILTER(key = "face_filter"),
    ANIMATION(key = "animation"),

    PROCESS_DEATH(key = "process_death"),
    DELETE_ACCOUNT(key = "delete_account"),

    AGORA_ENGINE(key = "agora_engine"),
    WEB_SOCKET(key = "web_socket"),
    DRAGGABLE_GIFT(key = "draggable_gift")
}
