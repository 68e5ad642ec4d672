/*
 * Activity base that starts collecting its view model's state in onCreate and hands each emitted
 * value to onViewState. Subclasses override onViewState to render.
 */
package com.lordavex.who.core.uicontainer.state

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelActivity
import timber.log.Timber

abstract class StateViewModelActivity<VM : StateViewModel<VS>, VS : ViewState, Binding : ViewDataBinding>
    : ViewModelActivity<VM, Binding>() {

    private fun collectViewState() {
        collectInActivity(viewModel.state) {
            onViewState(it)
        }
    }

    /**
     * Default only logs; subclasses override to render each state.
     */
    protected open fun onViewState(state: VS) {
        Timber.d("onViewState: $state")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the parent's setup is done before collection starts.
        collectViewState()
    }
}
