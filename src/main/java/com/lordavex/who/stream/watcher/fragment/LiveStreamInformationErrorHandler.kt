/*
 * Turns a failure in loading live stream information into a stream error event. The event carries
 * the function error extracted from the throwable and is emitted through the view model's
 * _streamEvent in its own scope.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent

internal class LiveStreamInformationErrorHandler(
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
