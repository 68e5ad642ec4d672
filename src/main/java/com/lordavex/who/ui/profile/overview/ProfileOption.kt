/*
 * Profile options, each paired with a string key, and NONE has a null key.
 */
package com.lordavex.who.ui.profile.overview

enum class ProfileOption(val key: String?) {
    ADD_PHOTO("show_add_photo_options"),
    ADD_VIDEO("show_add_video_options"),
    ADD_MEDIA("show_add_media_options"),
    NONE(null)
}
