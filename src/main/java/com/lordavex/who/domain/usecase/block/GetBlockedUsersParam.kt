/*
 * Carries the optional cursor used to request a page of blocked users.
 */
package com.lordavex.who.domain.usecase.block

data class GetBlockedUsersParam(
    val next: String? = null
)
