/*
 * Lists the notification kinds by their payload string value; findByValue turns a raw string back
 * into an entry.
 */
package com.lordavex.who.services.notification

enum class NotificationType(val value: String) {
    PRIVATE_CALL("private_call"),

    CHAT_SCREEN("chat_screen"),

    SUBSCRIPTION("subscription"),
    SUBSCRIPTION_PAYMENT_STATUS("subscription_payment_status"),
    COIN_EARNINGS("coin_earnings"),
    LIVE_STREAM("livestream"),
    DAILY_LOGIN_REWARD_READY("daily_login_reward_ready"),
    HYBRID_PAGE_NAVIGATOR("hybrid_page_navigator"),
    PREMIUM_MEDIA("premium_media"),
    BECOME_STREAMER("become_streamer"),

    /**
     * The semicolon closes the entry list after the trailing comma so the companion object can
     * follow.
     */
    ;


    companion object {
        // returns the entry whose value matches, or null if there is none
        fun findByValue(value: String): NotificationType? {
            // The match is exact and case-sensitive, and the values are distinct, so at most one
            // entry fits.
            return NotificationType.entries.find { it.value == value }
        }
    }
}
