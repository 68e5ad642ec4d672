package com.lordavex.who.utilities.advertisement

/**
 * testId is optional and defaults to null when no separate test unit is given.
 */
data class AdUnit(
    val id: String,
    val testId: String? = null,
)
