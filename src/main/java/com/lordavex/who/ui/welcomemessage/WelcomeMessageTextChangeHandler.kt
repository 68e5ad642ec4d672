/*
 * Publishes the length of each new text and deactivates the welcome message when the text is
 * cleared.
 */
package com.lordavex.who.ui.welcomemessage

internal class WelcomeMessageTextChangeHandler(private val viewModel: WelcomeMessageViewModel) {
    suspend fun handleText(text: String) {
        val charCount = text.length
        viewModel._charCount.emit(charCount)
        // messageBeforeUpdate is set last, so this compares with the previous call.
        if (viewModel.messageBeforeUpdate.length > charCount
            && charCount == 0
        ) {
            viewModel.deactivateWelcomeMessage()
        }
        viewModel.handleThirdStepValidation(text.isNotEmpty())
        viewModel.messageBeforeUpdate = text
    }
}
