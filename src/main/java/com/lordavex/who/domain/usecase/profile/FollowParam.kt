/*
 * Input for FollowProfileUseCase: which operation to run and the target uid.
 */
package com.lordavex.who.domain.usecase.profile

data class FollowParam(
    val type: FollowType,
    val uid: String?
)
