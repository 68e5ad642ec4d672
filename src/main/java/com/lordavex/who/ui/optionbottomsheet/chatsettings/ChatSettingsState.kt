/*
 * Immutable state of the chat settings sheet; with the default values it holds no options and no
 * default codes.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings

import com.lordavex.who.core.model.ViewState

data class ChatSettingsState(
    val areSelectionsDifferentFromDefault: Boolean = false,
    val defaultSelectedOptionCodes: List<Int> = emptyList(),
    val options: List<ChatSettingsOptions> = emptyList(),
) : ViewState
