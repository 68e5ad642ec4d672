/*
 * Two values for the params' type field: the default list, or a list from search.
 */
package com.lordavex.who.domain.usecase.premiummedia

enum class GetRecentlyOnlineGiftersType {
    DEFAULT_LIST,
    LIST_FROM_SEARCH
}
