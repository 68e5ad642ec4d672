/*
 * Holds the rating type, rating id and optional user name and picture URL; it is parcelable so it
 * can travel in fragment arguments.
 */
package com.lordavex.who.ui.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingData constructor(
    val ratingType: RatingType,
    val ratingId: String,
    val username: String?,
    val pictureUrl: String?
) : Parcelable
