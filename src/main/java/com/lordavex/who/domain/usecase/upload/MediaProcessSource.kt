/*
 * Enumerates the values a MediaUploadProcessParam carries as its type.
 */
package com.lordavex.who.domain.usecase.upload

enum class MediaProcessSource {
    PROFILE,
    MESSAGE,
    WELCOME_MESSAGE,
    BECOME_STREAMER_FRONT_ID_VERIFICATION,
    BECOME_STREAMER_REAR_ID_VERIFICATION,
}
