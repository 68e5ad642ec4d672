/*
 * A HashMap type from String keys to FavoriteData, with both type arguments readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.ui.story.data.FavoriteData

class UidToFavoriteMap : HashMap<String, FavoriteData>()
