/*
 * Selects whether to fetch only missed calls, plus an optional paging cursor.
 */
package com.lordavex.who.domain.usecase.callhistory

data class GetCallHistoryParam(
    val isMissedCallOnly: Boolean,
    val next: String?
)
