/*
 * Holds a mutable favorite flag, favorite count and uid together.
 */
package com.lordavex.who.ui.story.data

data class FavoriteData(
    var isFavorite: Boolean, var favoriteCount: Int, var uid: String
)
