/*
 * Holds a nullable, mutable cached user list plus its next-page string.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.stream.model.APIUser

data class PopularUserCache(
    var popularUserListCache: ArrayList<APIUser>? = null,
    var next: String? = null,
)
