/*
 * Forwards each error it is invoked with to the view model's start-private-call error handler.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.FunctionError

internal class StartPrivateCallErrorForwarder(
    private val receiver: DiscoverListViewModel
) : Function1<FunctionError, Unit> {
    override operator fun invoke(error: FunctionError) {
        receiver.handleStartPrivateCallError(error)
    }
}
