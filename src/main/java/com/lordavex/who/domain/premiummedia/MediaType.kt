/*
 * Maps integer codes to image or video types; unknown or null codes give null.
 */
package com.lordavex.who.domain.premiummedia

enum class MediaType(val value: Int) {
    IMAGE_FILE_TYPE(1),
    VIDEO_FILE_TYPE(2);

    companion object {
        fun fromValue(integer: Int?): MediaType? {
            return entries.firstOrNull { integer?.equals(it.value) == true }
        }
    }
}
