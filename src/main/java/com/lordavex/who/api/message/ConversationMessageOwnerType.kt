/*
 * Names who sent a conversation message, keyed by an integer code.
 */
package com.lordavex.who.api.message

enum class ConversationMessageOwnerType(val type: Int) {
    OWNER_UNKNOWN(0),
    OWNER_SYSTEM(1),
    OWNER_SELF(2),
    OWNER_CONVERSATION_USER(3),
    ;

    companion object {
        /**
         * Returns the entry with the matching code; null or an unlisted code such as 4 gives
         * OWNER_UNKNOWN.
         */
        fun fromType(type: Int?): ConversationMessageOwnerType {
            return entries.firstOrNull { it.type == type }
                ?: OWNER_UNKNOWN
        }
    }
}
