/*
 * Video story edit choices; value holds each label's string resource id.
 */
package com.lordavex.who.ui.story

import com.lordavex.who.R

enum class EditVideoStoryAction(val value: Int) {
    PIN_STORY(R.string.story_dialog_pin_story),
    DELETE_STORY(R.string.story_dialog_delete_story),
    CANCEL(R.string.cancel)
}
