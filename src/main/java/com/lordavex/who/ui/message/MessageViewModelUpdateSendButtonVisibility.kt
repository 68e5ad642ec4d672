/*
 * Sets the send and translate button visibility in the view state from the current input text. It
 * reads the state first, so when visibility would not change, no update is made.
 */
package com.lordavex.who.ui.message

internal class MessageViewModelUpdateSendButtonVisibility(
    private val viewModel: MessageViewModel
) {
    suspend operator fun invoke(text: String) {
        // Empty text hides both buttons, but only when the send button is currently shown.
        if (text.isEmpty()) {
            if (viewModel.state.value.sendButtonVisibility == true) {
                // hide send and translate buttons
                viewModel.updateViewState { withSendButtonHidden() }
            }
        } else if(text.isBlank().not()) {
            // Non-blank text shows the buttons only when sendButtonVisibility is not already true,
            // so null counts as hidden. Translate is shown only for conversations allowed
            // translation. Whitespace-only text such as "  " matches neither branch and leaves
            // both buttons as they are.
            if (viewModel.state.value.sendButtonVisibility != true) {
                if (viewModel.isConversationAllowedForTranslation()) {
                    //show translate button
                    viewModel.updateViewState { withTranslateButtonVisible() }
                }

                //show send button
                viewModel.updateViewState { withSendButtonVisible() }
            }
        }
    }

    private fun MessageViewState.withSendButtonHidden() = copy(
        sendButtonVisibility = false,
        translationImageVisibility = false
    )

    private fun MessageViewState.withTranslateButtonVisible() =
        copy(translationImageVisibility = true)

    private fun MessageViewState.withSendButtonVisible() =
        copy(sendButtonVisibility = true)
}
