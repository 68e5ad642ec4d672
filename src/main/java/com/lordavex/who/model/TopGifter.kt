/*
 * Plain holder for one gifter; only userId is non-null.
 */
package com.lordavex.who.model

data class TopGifter(
    val userId: String,

    val username: String?,
    val profileImageUrl: String?,
    val profileImageThumbnailUrl: String?
)
