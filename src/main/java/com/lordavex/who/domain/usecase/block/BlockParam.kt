package com.lordavex.who.domain.usecase.block

/**
 * Names the user whose block is lifted.
 */
data class BlockParam(val otherUid: String?)
