/*
 * Base fragment that gets its view model from the subclass's first type argument, binds it into
 * the layout and reacts to its loading state and one-off events. After the view is created it
 * collects both flows: loading can show or hide a progress dialog, while error and back events are
 * passed on to the parent.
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
import com.lordavex.who.core.uicontainer.base.BaseFragment
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.customviews.GenericProgressDialog
import timber.log.Timber
import java.lang.reflect.ParameterizedType

abstract class ViewModelFragment<VM : BaseViewModel, Binding : ViewDataBinding> :
  BaseFragment<Binding>() {

  open val bindViewModel = true

  open val viewModel by fragmentViewModels(viewModelClass)

  /**
   * Reads the first type argument of the runtime class's direct superclass, so a subclass must
   * extend this class directly with a concrete view model type.
   */
  protected val viewModelClass: Class<VM>
    get() {
      @Suppress("UNCHECKED_CAST")
      return (javaClass.genericSuperclass as ParameterizedType)
        .actualTypeArguments[0] as Class<VM>
    }

  open val shouldHandleLoadingState = false

  override fun initBinding() {
    super.initBinding()
    binding?.apply {
      // When bindViewModel is false, the layout's model variable is left unset.
      if (bindViewModel) {
        // data binding variable id of the view model
        setVariable(BR.model, viewModel)
        executePendingBindings()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    collectLoadingState()
    collectViewEvent()
  }

  private fun collectLoadingState() {
    collectInFragment(viewModel.loadingState) {
      onLoadingState(it)
    }
  }

  private fun collectViewEvent() {
    // Events are delivered while the fragment is at least CREATED, so they are still handled while
    // it is stopped.
    collectInFragment(
      flow = viewModel.event,
      minActiveState = Lifecycle.State.CREATED
    ) {
      onViewEvent(it)
    }
  }

  open fun onLoadingState(loading: Boolean) {
    Timber.d("onLoadingState: $loading")

    // The state is always logged, but the dialog is only touched when a subclass opts in.
    if (!shouldHandleLoadingState) return

    if (loading) {
      GenericProgressDialog.show(context)
    } else {
      GenericProgressDialog.dismiss()
    }
  }

  protected open fun onViewEvent(event: ViewEvent) {
    Timber.d("onViewEvent: $event")
    // Any other event is ignored unless a subclass overrides this method.
    when (event) {
      is ViewEvent.ShowError -> {
        showError(event)
      }
      ViewEvent.GoToBack -> {
        goToBack()
      }
      else -> {
      }
    }
  }

  private fun showError(e: ViewEvent.ShowError) {
    // If parent is null, the error is dropped.
    parent?.showError(e)
  }

  open fun goToBack() {
    parent?.goToBack()
  }
}
