/*
 * Photo story edit choices, each carrying its label's string resource id.
 */
package com.lordavex.who.ui.story

import com.lordavex.who.R

enum class EditPhotoStoryAction(val value: Int) {
    MAKE_PROFILE_PICTURE(R.string.story_dialog_profile_picture_story),
    DELETE_PHOTO(R.string.story_dialog_delete_photo),
    CANCEL(R.string.cancel)
}
