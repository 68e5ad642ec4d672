/*
 * Routes each error it is invoked with to the view model's popular-user list error handler.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.FunctionError

internal class FetchFromApiErrorForwarder(
    private val receiver: DiscoverListViewModel
) : Function1<FunctionError, Unit> {
    override operator fun invoke(error: FunctionError) {
        receiver.handleGetPopularUserListError(error)
    }
}
