package com.lordavex.who.domain.usecase.conversation

/**
 * The shared id of the conversation whose info is requested.
 */
data class GetConversationInfoBySharedIdParam(
    val sharedId: String
)
