/*
 * Builds a list item from an APIUserMedia, wrapping the result of its copy() rather than the
 * receiver itself.
 */
@file:JvmName("ProfileMediaItemViewStateKt")

package com.lordavex.who.ui.profile

import com.lordavex.who.api.APIUserMedia

fun APIUserMedia.toProfileMediaItemViewState(): ProfileMediaItemViewState {
  return ProfileMediaItemViewState(userMedia = this.copy())
}
