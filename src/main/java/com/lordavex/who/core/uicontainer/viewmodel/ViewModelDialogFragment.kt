/*
 * Base dialog fragment that binds a view model to its layout and reacts to the view model's
 * loading state and events. The model class is read from the subclass's type arguments to build
 * the view model delegate. initBinding sets the model variable when a binding exists.
 * onViewCreated starts the collectors for loading state and events. onDestroyView always clears
 * the progress state. Errors go to the parent, and Dismiss or a cancelable GoToBack closes the
 * dialog with state loss allowed.
 */
package com.lordavex.who.core.uicontainer.viewmodel

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.lordavex.who.BR
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.fragmentViewModels
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.base.BaseDialogFragment
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.customviews.GenericProgressDialog
import java.lang.reflect.ParameterizedType
import timber.log.Timber

/**
 * Dialog fragment that binds a view model to its layout and reacts to the view model's loading state and view events.
 */
abstract class ViewModelDialogFragment<VM : BaseViewModel, Binding : ViewDataBinding> : BaseDialogFragment<Binding>() {

    open val bindViewModel: Boolean = true

    // The view model type is the first type argument of the direct subclass's superclass
    @Suppress("UNCHECKED_CAST")
    protected val viewModelClass: Class<VM>
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>

    /**
     * Evaluated at construction. A generic superclass that is not parameterized, or a first type
     * argument that is itself generic, breaks the cast to Class.
     */
    private val viewModelDelegate = fragmentViewModels(viewModelClass)

    open val viewModel: VM
        get() = viewModelDelegate.value

    open fun goToBack() {
        if (isCancelable) dismissAllowingStateLoss()
    }

    override fun initBinding() {
        super.initBinding()
        // The binding may be null, and then nothing is bound. Unlike the bottom sheet, no
        // lifecycle owner is set here.
        binding?.let { binding ->
            if (bindViewModel) {
                // data binding variable id for the view model
                binding.setVariable(BR.model, viewModel)
                binding.executePendingBindings()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super and hides the progress dialog whether or not this fragment showed it.
        // Because onLoadingState is open, a subclass override receives this call too.
        onLoadingState(false)
    }

    open fun onLoadingState(loading: Boolean) {
        Timber.d("onLoadingState: $loading")
        if (loading) {
            GenericProgressDialog.show(context)
        } else {
            GenericProgressDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectLoadingState()
        collectViewEvent()
    }

    /**
     * FinishActivity and any other unmatched event are only logged.
     */
    protected open fun onViewEvent(event: ViewEvent) {
        Timber.d("onViewEvent: $event")
        if (event == ViewEvent.GoToBack) {
            goToBack()
        } else if (event is ViewEvent.ShowError) {
            showError(event)
        } else if (event == ViewEvent.Dismiss) {
            dismissAllowingStateLoss()
        }
    }

    private fun showError(e: ViewEvent.ShowError) {
        // The error reaches the parent's handler. When parent is null, it is silently dropped.
        parent?.showError(e)
    }

    private fun collectLoadingState() = collectInFragment(viewModel.loadingState) { onLoadingState(it) }

    /**
     * CREATED is passed for events, so they are collected under a different lifecycle state than
     * the loading collector, which uses the helper's default.
     */
    private fun collectViewEvent() = collectInFragment(viewModel.event, Lifecycle.State.CREATED) { onViewEvent(it) }
}
