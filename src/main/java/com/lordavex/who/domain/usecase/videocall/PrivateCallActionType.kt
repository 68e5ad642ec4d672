/*
 * Lists the three private-call actions a caller can choose between.
 */
package com.lordavex.who.domain.usecase.videocall

enum class PrivateCallActionType {
    REJECT_PRIVATE_CALL,
    EXIT_PRIVATE_CALL,
    START_PRIVATE_CALL
}
