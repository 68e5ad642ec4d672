/*
 * Fragment base that, once its view exists, collects the view model's state and passes each value
 * to onViewState. SharedViewModelStateFragment extends it with a different view model source.
 */
package com.lordavex.who.core.uicontainer.state

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelFragment
import timber.log.Timber

abstract class StateViewModelFragment<VM : StateViewModel<VS>, VS : ViewState, Binding : ViewDataBinding> :
    ViewModelFragment<VM, Binding>() {

    private fun collectViewState() {
        collectInFragment(viewModel.state) {
            onViewState(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the parent's view setup is done before any state is
        // handled.
        collectViewState()
    }

    /**
     * Default only logs; subclasses override to render each state.
     */
    protected open fun onViewState(state: VS) {
        Timber.d("onViewState: $state")
    }
}
