/*
 * Gson maps each private call state to and from the string codes "1" through "5" rather than the
 * constant names.
 */
package com.lordavex.who.model.document

import com.google.gson.annotations.SerializedName

enum class PrivateCallStatusType {
	@SerializedName("1")
	PRIVATE_CALL_STATUS_NO_CALL,
	@SerializedName("2")
	PRIVATE_CALL_STATUS_CALLING,
	@SerializedName("3")
	PRIVATE_CALL_STATUS_INCOMING_CALL,
	@SerializedName("4")
	PRIVATE_CALL_STATUS_READY_FOR_CALL,
	@SerializedName("5")
	PRIVATE_CALL_STATUS_ON_CALL,
}
