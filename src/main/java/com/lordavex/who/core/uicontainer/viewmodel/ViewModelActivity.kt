/*
 * Base activity that binds a view model to its layout and turns the view model's loading state and
 * events into screen changes. The view model type comes from the subclass's type arguments.
 * initBinding puts the model into the binding. onCreate then starts two collectors: loading state
 * shows or hides a shared progress dialog, and events lead to back navigation, finishing or an
 * error. Subclasses override the open hooks to change either reaction.
 */
package com.lordavex.who.core.uicontainer.viewmodel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.lordavex.who.BR
import com.lordavex.who.core.extension.activityViewModels
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.base.BaseActivity
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.customviews.GenericProgressDialog
import java.lang.reflect.ParameterizedType
import timber.log.Timber

abstract class ViewModelActivity<VM : BaseViewModel, Binding : ViewDataBinding> : BaseActivity<Binding>() {

    open val bindViewModel: Boolean = true

    // The view model type is the first type argument of the direct subclass's superclass
    @Suppress("UNCHECKED_CAST")
    protected val viewModelClass: Class<VM>
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>

    /**
     * Built while the activity is being constructed, so viewModelClass runs then. A class that
     * extends a concrete subclass rather than this class directly has a plain Class as its generic
     * superclass, and the cast throws ClassCastException.
     */
    private val viewModelDelegate = activityViewModels(viewModelClass)

    open val viewModel: VM
        get() = viewModelDelegate.value

    override fun initBinding() {
        super.initBinding()
        if (bindViewModel) {
            // data binding variable id for the view model
            binding.setVariable(BR.model, viewModel)
            // Evaluates the binding expressions now instead of waiting for the next scheduled
            // pass.
            binding.executePendingBindings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectLoadingState()
        collectViewEvent()
    }

    open fun onLoadingState(loading: Boolean) {
        if (loading) {
            GenericProgressDialog.show(this)
        } else {
            GenericProgressDialog.dismiss()
        }
    }

    protected open fun onViewEvent(event: ViewEvent) {
        Timber.d("onViewEvent: $event")
        // Any other event is only logged.
        if (event == ViewEvent.GoToBack) {
            goToBack()
        } else if (event == ViewEvent.FinishActivity) {
            finish()
        } else if (event is ViewEvent.ShowError) {
            showError(event)
        }
    }

    private fun collectLoadingState() = collectInActivity(viewModel.loadingState) { onLoadingState(it) }

    /**
     * Events pass CREATED as the lifecycle state, while loading state relies on the helper's
     * default.
     */
    private fun collectViewEvent() = collectInActivity(viewModel.event, Lifecycle.State.CREATED) {
        onViewEvent(it)
    }
}
