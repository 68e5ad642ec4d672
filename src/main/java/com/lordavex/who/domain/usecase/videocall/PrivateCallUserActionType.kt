/*
 * Lists the three user actions that PrivateCallUserActionParam.type can take.
 */
package com.lordavex.who.domain.usecase.videocall

enum class PrivateCallUserActionType {
    END_PRIVATE_CALL, CANCEL_PRIVATE_CALL, ACCEPT_PRIVATE_CALL
}
