/*
 * Names an APIBaseConversationMessage list type that keeps its element type visible at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.api.message.APIBaseConversationMessage

class ConversationMessages : ArrayList<APIBaseConversationMessage>()
