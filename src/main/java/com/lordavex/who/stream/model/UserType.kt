/*
 * Marks a user as either a streamer or a normal user.
 */
package com.lordavex.who.stream.model

enum class UserType {
    STREAMER,
    NORMAL
}
