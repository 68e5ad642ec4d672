/*
 * Turns a failed stream report into a ReportStream event. Its first argument is false and its
 * second is the function error extracted from the throwable; the event is emitted through
 * _streamEvent in the view model's scope.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent

internal class ReportStreamErrorHandler(private val model: WatchStreamViewModel) {
    suspend fun handle(throwable: Throwable) {
        val error = throwable.extractFunctionError()
        model._streamEvent.launchAndEmit(
            model.viewModelScope,
            Event(
                LiveStreamEvent.ReportStream(
                    false,
                    error
                )
            )
        )
    }
}
