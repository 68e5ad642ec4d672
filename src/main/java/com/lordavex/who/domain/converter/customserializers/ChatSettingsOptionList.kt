/*
 * Names a ChatSettingsOptions list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsOptions

class ChatSettingsOptionList : ArrayList<ChatSettingsOptions>()
