/*
 * Holds a screen's view state in a MutableStateFlow seeded from the subclass's initialState and
 * exposes it read-only as state. Subclasses replace the value with resetViewState or the two
 * update methods, and the UI base classes collect state.
 */
package com.lordavex.who.core.uicontainer.state

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import timber.log.Timber

abstract class StateViewModel<VS : ViewState> : BaseViewModel() {

    /**
     * Lazy, so initialState is first read on first use of the flow, after the subclass's own
     * initializers have run; an eager initializer would run in this base constructor, before the
     * subclass has set initialState.
     */
    private val _state: MutableStateFlow<VS> by lazy { MutableStateFlow(initialState) }

    val state: StateFlow<VS> by lazy { _state.asStateFlow() }

    /**
     * Read once when the flow is created and again on every resetViewState call.
     */
    abstract val initialState: VS

    protected fun resetViewState() {
        Timber.d("resetViewState")
        _state.value = initialState
    }

    /**
     * updateAndGet may call function more than once if another writer changes the value in
     * between, so function must not have side effects; the value returned is the one actually
     * stored.
     */
    protected fun updateAndGetViewState(function: (VS) -> VS): VS {
        Timber.d("updateAndGetViewState")
        return _state.updateAndGet {
            function(it)
        }
    }

    /**
     * The current state is passed as both receiver and argument, so a block can write copy(count =
     * count + 1) or use it; with count = 1 the stored state becomes count = 2.
     */
    fun updateViewState(function: VS.(VS) -> VS) {
        Timber.d("updateViewState")
        _state.update {
            function(it, it)
        }
    }
}
