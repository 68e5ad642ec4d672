/*
 * Maps integer codes to message kinds; no entry uses code 6, so that code decodes as unknown.
 */
package com.lordavex.who.api.message

enum class ConversationMessageType(val type: Int) {
    TYPE_UNKNOWN_MESSAGE(0),
    TYPE_TEXT_MESSAGE(1),
    TYPE_IMAGE_MESSAGE(2),
    TYPE_VIDEO_MESSAGE(3),
    TYPE_VOICE_MESSAGE(4),
    TYPE_CALL_INFO(5),
    TYPE_GIFT_MESSAGE(7),
    TYPE_SUPPORT_MESSAGE(8),
    TYPE_ANNOUNCEMENT_MESSAGE(9),
    TYPE_PREMIUM_MEDIA(10),
    TYPE_PREMIUM_MEDIA_GIFT(11),
    TYPE_AGENCY_MESSAGE(12),
    TYPE_DATE_MESSAGE(13),
    ;

    companion object {
        /**
         * Scans entries in order for an equal code; null, 6, or any code above 13 falls back to
         * TYPE_UNKNOWN_MESSAGE.
         */
        fun fromType(type: Int?): ConversationMessageType {
            return entries.firstOrNull { it.type == type }
                ?: TYPE_UNKNOWN_MESSAGE
        }
    }
}
