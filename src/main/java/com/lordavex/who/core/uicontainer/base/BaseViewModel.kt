/*
 * Base view model exposing one-shot UI events through a shared flow and a loading flag through a
 * state flow. collect wraps a flow so the flag is raised when collection starts and lowered when
 * it ends, and upstream failures become either a caller callback or a ShowError event. The
 * navigation, dialog and error helpers all funnel into emitViewEvent, which emits inside
 * viewModelScope.
 */
package com.lordavex.who.core.uicontainer.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.exception.FunctionServiceErrorException
import com.lordavex.who.core.extension.logException
import com.lordavex.who.core.extension.logFunctionServiceError
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.FunctionError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseViewModel : ViewModel() {
    /**
     * Created without replay or buffer, so an event emitted while nothing is collecting is lost,
     * and emit suspends until current collectors take it.
     */
    internal val _event = MutableSharedFlow<ViewEvent>()
    val event: SharedFlow<ViewEvent> = _event.asSharedFlow()

    /**
     * Lazy so the first read happens after construction; an eager read during base init would see
     * an overriding initialLoadingState before the subclass has set it.
     */
    private val _loadingState: MutableStateFlow<Boolean> by lazy { MutableStateFlow(initialLoadingState) }

    val loadingState: StateFlow<Boolean> by lazy { _loadingState.asStateFlow() }

    open val initialLoadingState: Boolean = false

    suspend fun <T> collect(
        flow: Flow<T>,
        loading: Boolean = true,
        reportErrors: Boolean = true,
        onError: ((FunctionError?) -> Unit)? = null,
        collector: FlowCollector<T>,
    ) {
        // onCompletion runs before catch, so loading is hidden before an error is reported. catch
        // only handles upstream failures; exceptions thrown by the collector itself still
        // propagate.
        flow
            .onStart {
                Timber.d("onStart: collect")
                if (loading) showLoading()
            }
            .onCompletion { cause ->
                if (cause != null) Timber.w("onCompletion: $cause")
                if (loading) hideLoading()
            }
            .catch {
                if (reportErrors) {
                    // The callback path is taken only when onError is given and the failure is a
                    // FunctionServiceErrorException; every other failure goes to setError. With
                    // reportErrors false, errors are swallowed silently.
                    if (onError != null && it is FunctionServiceErrorException) {
                        it.logFunctionServiceError()
                        onError(it.functionError)
                    } else {
                        // Any other exception yields a null message, emitting ShowError(null,
                        // null).
                        val error = (it as? FunctionServiceErrorException)?.functionError?.message
                        it.logException()
                        setError(error)
                    }
                }
            }
            .collect(collector)
    }

    /**
     * Renamed on the JVM because the receiver becomes the first parameter, giving the same
     * signature as the member collect above.
     */
    @JvmName("collectFlow")
    suspend fun <T> Flow<T>.collect(
        loading: Boolean = true,
        reportErrors: Boolean = true,
        onError: ((FunctionError?) -> Unit)? = null,
        collector: FlowCollector<T>,
    ) {
        // Qualified so the call resolves to the member collect, passing the receiver as the flow.
        this@BaseViewModel.collect(this, loading, reportErrors, onError, collector)
    }

    fun dismissDialog() {
        emitViewEvent(ViewEvent.Dismiss)
    }

    /**
     * All events are emitted in order in one launched coroutine, so this returns before they are
     * delivered.
     */
    fun emitViewEvent(vararg events: ViewEvent) {
        Timber.d("emitViewEvent: $events")
        viewModelScope.launch {
            events.forEach { _event.emit(it) }
        }
    }

    /**
     * Emits in the caller's coroutine, so the caller resumes only after every event has been
     * handed to collectors.
     */
    suspend fun emitViewEventSuspend(vararg events: ViewEvent) {
        Timber.d("emitViewEventSuspend: $events")
        events.forEach { _event.emit(it) }
    }

    fun goToBack() {
        emitViewEvent(ViewEvent.GoToBack)
    }

    fun hideLoading() {
        updateLoadingState(isLoading = false)
    }

    fun setError(message: String? = null, errorResId: Int? = null) {
        emitViewEvent(ViewEvent.ShowError(message, errorResId))
    }

    fun showLoading() {
        updateLoadingState(isLoading = true)
    }

    /**
     * There is no counter, so one hide clears the flag even if another collect is still loading;
     * equal consecutive values are conflated by the state flow.
     */
    fun updateLoadingState(isLoading: Boolean) {
        viewModelScope.launch {
            _loadingState.emit(isLoading)
        }
    }
}
