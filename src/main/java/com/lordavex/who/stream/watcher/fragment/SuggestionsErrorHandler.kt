/*
 * Reports a failure in loading suggestions as a general stream error event carrying the extracted
 * function error. The event is emitted through _streamEvent in the view model's scope, and
 * _suggestions is left unchanged.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent

internal class SuggestionsErrorHandler(
    private val model: WatchStreamViewModel
) {
    suspend fun handle(throwable: Throwable) {
        val error = throwable.extractFunctionError()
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
