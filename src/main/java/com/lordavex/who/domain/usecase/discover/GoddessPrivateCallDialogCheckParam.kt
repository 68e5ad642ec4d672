package com.lordavex.who.domain.usecase.discover

/**
 * The user about to be called; the check tells whether the call cost dialog must be shown first.
 */
data class GoddessPrivateCallDialogCheckParam(
    val receiverId: String,
)
