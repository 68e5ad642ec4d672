/*
 * Holds the fields that a match update compares, copied from a matches document event, and derives
 * whether the match ended declined or skipped.
 */
package com.lordavex.who.model.match

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName
import com.lordavex.who.model.response.MatchValidationStatus
import com.lordavex.who.model.response.MatchesDocumentEvent

data class UpdateMatchData(
	@SerializedName("validation_status") val validationStatus: MatchValidationStatus?,
	@SerializedName("skipped") val skipped: Boolean?,
	@SerializedName("heartbeat") val heartbeat: Timestamp?
) {

	/**
	 * Either condition is enough; a null skipped counts as not skipped, and a null status counts
	 * as not declined.
	 */
	val isDeclinedOrSkipped: Boolean
		get() = validationStatus == MatchValidationStatus.DECLINED || skipped == true

	companion object {

		fun fromEvent(event: MatchesDocumentEvent?): UpdateMatchData? {
			// A null event yields null rather than an all-null instance.
			event ?: return null
			return UpdateMatchData(
				validationStatus = event.validationStatus,
				skipped = event.skipped,
				heartbeat = event.heartbeat
			)
		}
	}
}
