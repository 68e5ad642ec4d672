/*
 * Bundles nullable ids, media mode and gender into one value object.
 */
package com.lordavex.who.domain.usecase.upload

data class SendMessageParam(
    val sharedId: String?,
    val receiverUid: String?,
    val conversationId: String?,
    val mediaMode: Int?,
    val gender: Int?,
)
