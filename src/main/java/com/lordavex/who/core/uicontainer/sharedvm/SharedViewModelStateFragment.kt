/*
 * State-collecting fragment whose view model comes from activityScopedViewModels, combining the
 * state collection inherited from StateViewModelFragment with the event filtering of
 * SharedViewModelFragment. Events of type SharedViewEvent are dropped here; all other events reach
 * the parent.
 */
package com.lordavex.who.core.uicontainer.sharedvm

import androidx.databinding.ViewDataBinding
import com.lordavex.who.core.extension.activityScopedViewModels
import com.lordavex.who.core.model.SharedViewEvent
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.core.uicontainer.state.StateViewModelFragment

abstract class SharedViewModelStateFragment<VM : StateViewModel<VS>, VS : ViewState, Binding : ViewDataBinding>
    : StateViewModelFragment<VM, VS, Binding>() {

    /**
     * This runs during construction, so viewModelClass must return its class without using
     * subclass state.
     */
    private val viewModelLazy = activityScopedViewModels(viewModelClass)

    /**
     * The override is public, so callers outside the fragment can read the resolved view model.
     */
    @Suppress("UNCHECKED_CAST")
    public override val viewModel: VM
        get() = viewModelLazy.value

    /**
     * Events of type SharedViewEvent match the first branch and are ignored; only other events
     * reach StateViewModelFragment's handling.
     */
    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is SharedViewEvent -> Unit
            else -> super.onViewEvent(event)
        }
    }
}
