/*
 * Supplies the navigation action from receiver selection to album creation; it is built only
 * through the companion and carries no arguments.
 */
package com.lordavex.who.ui.premiummedia.page

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R

class PremiumMediaReceiverSelectionFragmentDirections private constructor() {
  companion object {
    fun actionToAlbumCreate(): NavDirections =
      ActionOnlyNavDirections(R.id.navigate_to_album_create_fragment)
  }
}
