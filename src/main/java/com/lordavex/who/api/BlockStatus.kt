/*
 * Gson model of the block state between two users, where blockedByOther is read from the
 * other_blocks_user key.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class BlockStatus(
    @SerializedName("is_blocked")
    val isBlocked: Boolean? = null,

    @SerializedName("user_blocks_other")
    val userBlocksOther: Boolean? = null,

    @SerializedName("other_blocks_user")
    val blockedByOther: Boolean? = null
)
