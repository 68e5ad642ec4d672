/*
 * Enumerates failure causes for API, upload and other failures. The constants carry no attached
 * value, so anything that reads their name or ordinal depends on their spelling and order.
 */
package com.lordavex.who.analytics

/**
 * Reason behind API, image/video upload and other failure events
 */
internal enum class FailureReason {
    NOT_RETRIEVED_WELCOME_SETTINGS,
    NOT_RETRIEVED_USER_ENTRY,
    API_ERROR,
    MISSING_INFORMATION,
    AGORA,
    NOT_FOUND_FACE,
    TASK_FAILURE,
    PHOTO_PATH,
    PHOTO_CROP,
    PHOTO_GALLERY,
    PHOTO_CAMERA,
    VIDEO_RECORD,
    VIDEO_PATH,
    VIDEO_DURATION,
    VIDEO_THUMBNAIL,
    VIDEO_COMPRESSION,
    CONSENT_FORM_ERROR,
    NO_PRIOR_MESSAGE,
    RESTRICTION,
    LIMITING_ERROR,
    BLOCK,
    INSUFFICIENT_COINS,
    UNDEFINED_ERROR
}
