package com.lordavex.who.utilities.advertisement

/**
 * debug is optional and defaults to null when no separate test unit is given.
 */
data class AdUnit(
    val release: String,
    val debug: String? = null,
)
