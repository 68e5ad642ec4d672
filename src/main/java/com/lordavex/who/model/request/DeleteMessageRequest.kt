/*
 * Gson body for message deletion carrying a nullable conversation id list.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class DeleteMessageRequest(
	@SerializedName("conversation_ids")
	val conversationIds: List<String>?
)
