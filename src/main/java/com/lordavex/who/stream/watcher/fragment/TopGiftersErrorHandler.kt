/*
 * Logs a top gifters failure at error level and then reports it as the same StreamError event that
 * the information and suggestions handlers send. The event carries the extracted function error
 * and is emitted in the view model's scope.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import timber.log.Timber

internal class TopGiftersErrorHandler(
    private val model: WatchStreamViewModel
) {
    suspend fun handle(throwable: Throwable) {
        val error = throwable.extractFunctionError()
        Timber.e("getTopGifters:: $error")
        model._streamEvent.launchAndEmit(
            model.viewModelScope,
            Event(
                LiveStreamEvent.StreamError(
                    error
                )
            )
        )
    }
}
