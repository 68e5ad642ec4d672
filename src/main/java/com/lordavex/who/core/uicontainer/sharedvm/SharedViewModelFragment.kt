/*
 * Fragment base whose view model comes from activityScopedViewModels instead of the inherited
 * lookup, with events of type SharedViewEvent swallowed here rather than passed to the parent's
 * handling.
 */
package com.lordavex.who.core.uicontainer.sharedvm

import androidx.databinding.ViewDataBinding
import com.lordavex.who.core.extension.activityScopedViewModels
import com.lordavex.who.core.model.SharedViewEvent
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelFragment

abstract class SharedViewModelFragment<VM : BaseViewModel, Binding : ViewDataBinding>
    : ViewModelFragment<VM, Binding>() {

    /**
     * This runs during construction, so viewModelClass must not depend on subclass properties
     * that are set later.
     */
    private val viewModelLazy = activityScopedViewModels(viewModelClass)

    /**
     * Each read goes through the same lazy holder, so the view model is resolved once, on first
     * access.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: VM
        get() = viewModelLazy.value

    /**
     * SharedViewEvent is tested first, so any event of that type is dropped here and never reaches
     * the parent's onViewEvent; every other ViewEvent goes up unchanged.
     */
    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is SharedViewEvent -> Unit
            else -> super.onViewEvent(event)
        }
    }
}
