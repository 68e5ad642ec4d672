/*
 * Counts images and videos in the album's media list and returns them as (images, videos); entries
 * with a null type are skipped, so the two counts can sum to less than the list size.
 */
@file:JvmName("PremiumMediaAlbumCreateModelKt")

package com.lordavex.who.ui.premiummedia.model

import com.lordavex.who.domain.premiummedia.MediaType

fun PremiumMediaAlbumCreateModel.countMediaTypes(): Pair<Int, Int> {
    var imageCount = 0
    var videoCount = 0

    for (media in mediaList) {
        when (media.type) {
            MediaType.IMAGE_FILE_TYPE -> imageCount++
            MediaType.VIDEO_FILE_TYPE -> videoCount++
            null -> {
                // Media without a type is not counted
            }
        }
    }

    return Pair(imageCount, videoCount)
}
