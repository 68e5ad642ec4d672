/*
 * Holds the nullable list of conversation ids that DeleteConversationUseCase puts into its delete
 * request.
 */
package com.lordavex.who.domain.usecase.conversation

data class DeleteConversationParam(val conversationIds: List<String>?){
}
