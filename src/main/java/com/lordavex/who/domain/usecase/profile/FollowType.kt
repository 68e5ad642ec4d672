/*
 * Selects whether FollowProfileUseCase calls follow or unfollow on the service.
 */
package com.lordavex.who.domain.usecase.profile

enum class FollowType {
    FOLLOW_USER,
    UNFOLLOW_USER
}
