/*
 * Wraps an APIUserMedia as a list item whose identity is its mediaId and whose content is its url.
 */
package com.lordavex.who.ui.profile

import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.core.recyclerview.BaseDiffUtil

data class ProfileMediaItemViewState(
    val userMedia: APIUserMedia
) : BaseDiffUtil<ProfileMediaItemViewState> {
  /**
   * No other media field is compared, so a change to any other field does not count as changed
   * content.
   */
  override fun isSameContent(newItem: ProfileMediaItemViewState): Boolean {
    return userMedia.url == newItem.userMedia.url
  }

  override fun isSameItem(newItem: ProfileMediaItemViewState): Boolean {
    return userMedia.mediaId == newItem.userMedia.mediaId
  }
}
