/*
 * Enumerates the gift owner kinds: own, another user's, and live-stream gifts.
 */
package com.lordavex.who.core.model

enum class APIGiftOwnerType {
    OWNER_SELF,
    OWNER_OTHER,
    LIVE_STREAM_GIFT,
}
