/*
 * A function object that forwards any FunctionError it receives to the view model's
 * handleSendPremiumMediaError.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.model.FunctionError

internal class SendUploadedAlbumErrorHandler(
    private val viewModel: CommonMediaCompressAndUploadViewModel
) : (FunctionError) -> Unit {
    override fun invoke(error: FunctionError) {
        onSendError(error)
    }

    private fun onSendError(e: FunctionError) {
        viewModel.handleSendPremiumMediaError(functionError = e)
    }
}
