/*
 * Gson body describing new premium content: media list, gift, message, and recipients chosen by
 * user ids, group selections, excluded ids and mandatory ids, all nullable.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class CreateNewPremiumContentRequest(
	@SerializedName("content_id")
	val contentId: String?,
	@SerializedName("user_ids")
	val userIds: List<String>?,
	@SerializedName("exclude_uids")
	val excludeUserIds: List<String>?,
	@SerializedName("media_list")
	val mediaList: List<PremiumMedia>?,
	@SerializedName("gift_id")
	val giftId: Int?,
	@SerializedName("content_message")
	val contentMessage: String?,
	@SerializedName("group_selections")
	val groupSelections: List<Int>?,
	@SerializedName("mandatory_send_uids")
	val mandatorySendUserIds: List<String>?
)
