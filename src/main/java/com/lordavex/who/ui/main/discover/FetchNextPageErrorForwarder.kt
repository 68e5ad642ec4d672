/*
 * Passes each error to the same list error handler that FetchFromApiErrorForwarder uses.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.FunctionError

internal class FetchNextPageErrorForwarder(
    private val receiver: DiscoverListViewModel
) : Function1<FunctionError, Unit> {
    override operator fun invoke(error: FunctionError) {
        receiver.handleGetPopularUserListError(error)
    }
}
