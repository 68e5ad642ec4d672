/*
 * Holds the nullable settings for starting a livestream, all defaulting to null.
 */
package com.lordavex.who.domain.usecase.livestream

data class LiveStreamStartParam(
    val type: Int? = null,
    val privateEntryGiftId: Int? = null,
    val isPrivateCallDisabled: Boolean? = null
)
