/*
 * Holds the list type plus an optional cursor and search text, both null by default.
 */
package com.lordavex.who.domain.usecase.premiummedia

data class GetRecentlyOnlineGiftersParams(
        val type: GetRecentlyOnlineGiftersType,
        val cursor: String? = null,
        val searchText: String? = null
)
