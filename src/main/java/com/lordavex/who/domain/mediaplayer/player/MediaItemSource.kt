/*
 * Marks how a media item's uri string is to be read.
 */
package com.lordavex.who.domain.mediaplayer.player

enum class MediaItemSource {
    RAW, FILESYSTEM, REMOTE
}
