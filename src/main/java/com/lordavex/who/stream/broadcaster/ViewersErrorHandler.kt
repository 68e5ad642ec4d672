/*
 * Passes every Throwable it receives to the view model's handleStreamError, just as
 * TopGiftersErrorHandler does.
 */
package com.lordavex.who.stream.broadcaster

internal class ViewersErrorHandler(
    private val viewModel: StreamViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleStreamError(error)
    }
}
