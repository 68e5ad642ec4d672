/*
 * Pair of ids identifying the conversation whose status is observed.
 */
package com.lordavex.who.domain.usecase.message

data class ConversationStatusParam(
	val uid: String,
	val receiverId: String
)
