package com.lordavex.who.domain.usecase.welcomemessage

/**
 * Every field is nullable and is copied into the request as given.
 */
data class UpdateWelcomeMessageParam(
    val mediaList: List<*>?,
    val giftId: Int?,
    val contentMessage: String?,
    val isActive: Boolean?
)
