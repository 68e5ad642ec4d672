package com.lordavex.who.core.uicontainer.sharedvm

import androidx.databinding.ViewDataBinding
import com.lordavex.who.core.extension.activityScopedViewModels
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelDialogFragment

abstract class SharedViewModelDialogFragment<VM : BaseViewModel, Binding : ViewDataBinding> :
    ViewModelDialogFragment<VM, Binding>() {

    /**
     * viewModelClass is read while the object is being constructed, so overrides must not
     * read subclass fields.
     */
    private val viewModelLazy = activityScopedViewModels(viewModelClass)

    @Suppress("UNCHECKED_CAST")
    override val viewModel: VM
        get() = viewModelLazy.value
}
