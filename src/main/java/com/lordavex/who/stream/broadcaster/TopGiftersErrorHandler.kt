/*
 * Function object that routes every top gifters error to the view model's handleStreamError.
 */
package com.lordavex.who.stream.broadcaster

internal class TopGiftersErrorHandler(
    private val viewModel: StreamViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleStreamError(error)
    }
}
