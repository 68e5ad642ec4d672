/*
 * Gson body for claiming premium content, naming content, popular user, conversation, message,
 * gift and dev payload; every field may be null and equality is by reference.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

class ClaimPremiumMediaRequest(
	@SerializedName("premium_content_id")
	val premiumContentId: String?,
	@SerializedName("popular_uid")
	val popularUid: String?,
	@SerializedName("conversation_id")
	val conversationId: String?,
	@SerializedName("gift_id")
	val giftId: Int?,
	@SerializedName("dev_payload")
	val devPayload: String?,
	@SerializedName("message_id")
	val messageId: String?
)
