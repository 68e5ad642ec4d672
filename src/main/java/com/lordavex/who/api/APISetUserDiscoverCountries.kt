package com.lordavex.who.api

/**
 * The discover countries the user picked, as ISO codes.
 */
data class APISetUserDiscoverCountries(
    val discoverCountries: List<String>,
)
