/*
 * Kinds of chat row; the adapter maps each one to a fixed integer view-type code.
 */
package com.lordavex.who.stream.messaging

enum class MessageType {
    STREAMER_MESSAGE,
    NORMAL_USER_MESSAGE,
    SYSTEM_MESSAGE,
    GIFT_MESSAGE,
    ARRIVAL_MESSAGE,
    NEW_FOLLOWER_MESSAGE,
    ADD_FAVOURITE_USER_MESSAGE,
    STREAMER_GET_GIFT_FROM_NORMAL_USER,
}
