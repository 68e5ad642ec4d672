package com.lordavex.who.domain.usecase.profile

/**
 * The uid of the user whose profile is requested.
 */
data class GetOtherProfileParam(
    val uid: String
)
