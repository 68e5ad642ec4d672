/*
 * Names the three states a preview video item can take: unwatched, playing and watched.
 */
package com.lordavex.who.stream.preview

enum class PreviewVideoItemState {
    Unwatched, Playing, Watched
}
