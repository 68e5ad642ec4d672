/*
 * Passes errors from the private call dialog check to the view model's dedicated handler, not the
 * list error handler.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.FunctionError

internal class PrivateCallDialogCheckErrorForwarder(
    private val receiver: DiscoverListViewModel
) : Function1<FunctionError, Unit> {
    override operator fun invoke(error: FunctionError) {
        receiver.onPopularUserPrivateCallDialogCheckError(error)
    }
}
