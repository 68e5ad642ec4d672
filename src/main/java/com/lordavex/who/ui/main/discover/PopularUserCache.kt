package com.lordavex.who.ui.main.discover

/**
 * Both fields are mutable and default to null, meaning nothing is cached yet.
 */
data class PopularUserCache(
    var popularUserListCache: ArrayList<Any>? = null,
    var next: String? = null,
)
