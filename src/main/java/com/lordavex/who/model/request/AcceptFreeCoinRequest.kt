/*
 * Gson body carrying a nullable meta_id when accepting free coins.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class AcceptFreeCoinRequest(
	@SerializedName("meta_id")
	val metaId: String?
)
