/*
 * Where a favorite action started: a profile or a story.
 */
package com.lordavex.who.domain.usecase.profile

enum class FavoriteActionSource {
    PROFILE,
    STORY
}
