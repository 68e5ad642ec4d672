/*
 * Holds one chat setting option for the sheet and can be passed in a Bundle as a Parcelable.
 * fromPermissions copies the four fields of an APIChatPermissions one to one. isSelected is a var,
 * so an instance can be changed in place.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings

import android.os.Parcelable
import com.lordavex.who.stream.model.APIChatPermissions
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatSettingsOptions(
    val code: Int,
    val translation: String,
    var isSelected: Boolean,
    val isMultiSelectAllowed: Boolean,
) : Parcelable {
    companion object {
        fun fromPermissions(option: APIChatPermissions): ChatSettingsOptions {
            return ChatSettingsOptions(
                code = option.code,
                translation = option.translation,
                isSelected = option.isSelected,
                isMultiSelectAllowed = option.isMultiSelectAllowed,
            )
        }
    }
}
