/*
 * Dialog fragment base that, once its view exists, collects the view model's state and forwards
 * each value to onViewState. Subclasses override onViewState to update the view.
 */
package com.lordavex.who.core.uicontainer.state

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelDialogFragment
import timber.log.Timber

abstract class StateViewModelDialogFragment<VM : StateViewModel<VS>, VS : ViewState, Binding : ViewDataBinding> :
    ViewModelDialogFragment<VM, Binding>() {

    private fun collectViewState() {
        collectInFragment(viewModel.state) {
            onViewState(it)
        }
    }

    /**
     * Default only logs; subclasses override to render each state.
     */
    protected open fun onViewState(state: VS) {
        Timber.d("onViewState: $state")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placed after super.onViewCreated, so the parent's view setup is done before the first
        // state arrives.
        collectViewState()
    }
}
