/*
 * Carries the nullable inputs for sending one gift into a livestream.
 */
package com.lordavex.who.domain.usecase.livestream

data class LiveStreamSendGiftParam(
    val guid: String? = null,
    val livestreamId: String? = null,
    val giftId: Int? = null
)
