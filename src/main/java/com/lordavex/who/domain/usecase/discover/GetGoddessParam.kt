/*
 * Holds the next, sectionCode and live inputs copied into GetGoddessesRequest.
 */
package com.lordavex.who.domain.usecase.discover

data class GetGoddessParam(
    val next: String?,
    val sectionCode: String?,
    val live: Boolean,
)
