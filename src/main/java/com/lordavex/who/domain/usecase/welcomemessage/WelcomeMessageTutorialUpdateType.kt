/*
 * Lists the two tutorial updates the use case can send.
 */
package com.lordavex.who.domain.usecase.welcomemessage

enum class WelcomeMessageTutorialUpdateType {
    USER_SEEN_TUTORIAL,
    USER_COMPLETE_TUTORIAL
}
