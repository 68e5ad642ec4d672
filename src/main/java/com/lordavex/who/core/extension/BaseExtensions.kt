/*
 * Builds lazy ViewModel delegates for fragments and activities from a ViewModel class; each
 * resolves its store, factory and creation extras only when the returned Lazy is first read.
 * activityScopedViewModels ties a fragment's ViewModel to its host activity's store, so fragments
 * of one activity asking for the same class share one instance. fragmentViewModels and
 * activityViewModels use the owner's own store, let a caller factory take precedence over the
 * default and pass the default extras through a caller function before creation.
 */
package com.lordavex.who.core.extension

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * All three producers call requireActivity(), so reading the value before the fragment is attached
 * throws IllegalStateException.
 */
fun <VM : ViewModel> Fragment.activityScopedViewModels(
    viewModelClass: Class<VM>,
): Lazy<VM> {
    return ViewModelLazy(
        viewModelClass.kotlin,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras },
    )
}

/**
 * Fragment-specific implementation that supports a custom [ViewModelProvider.Factory].
 *
 * It resolves first against a factory supplier, falling back to the default
 * [Fragment.getDefaultViewModelProviderFactory] when the factory is not provided.
 *
 * @param viewModelClass The class of the `ViewModel` to create or retrieve.
 * @param factory Optional [ViewModelProvider.Factory] used when instantiating the ViewModel.
 * @param extrasProducer Optional creation extras to customize ViewModel instantiation.
 */
fun <VM : ViewModel> Fragment.fragmentViewModels(
    viewModelClass: Class<VM>,
    factory: ViewModelProvider.Factory? = null,
    extrasProducer: ((CreationExtras) -> CreationExtras) = { it },
): Lazy<VM> {
    // Lazily capture the Fragment reference so we can expose a deferred initializer for the factory.
    val fragmentLazy = lazy(LazyThreadSafetyMode.NONE) { this }

    // Uses the caller's factory when one is given, otherwise the fragment's default factory,
    // evaluated on first access.
    val factoryProducer: () -> ViewModelProvider.Factory = {
        factory
            ?: (fragmentLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory
    }

    // The fragment's default extras go through extrasProducer, which by default returns them
    // unchanged but may extend or replace them.
    val extrasMergerProducer: () -> CreationExtras = {
        val fragment = fragmentLazy.value
        val defaultExtras = if (fragment is HasDefaultViewModelProviderFactory) {
            fragment.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        extrasProducer.invoke(defaultExtras)
    }

    // The store is the fragment's own, so the ViewModel is cleared with the fragment rather than
    // with its activity.
    return ViewModelLazy(
        viewModelClass.kotlin,
        { fragmentLazy.value.viewModelStore },
        factoryProducer,
        extrasMergerProducer,
    )
}

/**
 * Activity-specific implementation that supports a custom [ViewModelProvider.Factory].
 *
 * When [factory] is `null`, the implementation falls back to
 * [ComponentActivity.getDefaultViewModelProviderFactory].
 * When provided, it is used directly.
 *
 * @param viewModelClass The class of the `ViewModel` to create or retrieve.
 * @param factory Optional [ViewModelProvider.Factory] used when instantiating the ViewModel.
 * @param extrasProducer Optional creation extras to customize ViewModel instantiation.
 */
fun <VM : ViewModel> ComponentActivity.activityViewModels(
    viewModelClass: Class<VM>,
    factory: ViewModelProvider.Factory? = null,
    extrasProducer: ((CreationExtras) -> CreationExtras) = { it },
): ViewModelLazy<VM> {
    // A non-null factory is used as is; null falls back to the activity's default factory, read on
    // first access.
    val factoryProducer: () -> ViewModelProvider.Factory = {
        factory ?: defaultViewModelProviderFactory
    }

    // Default extras are read at access time and passed through extrasProducer, identity by
    // default.
    val extrasMergerProducer: () -> CreationExtras = {
        extrasProducer.invoke(defaultViewModelCreationExtras)
    }

    // Scoped to this activity's store, so the instance survives configuration changes and is
    // cleared when the activity finishes.
    return ViewModelLazy(
        viewModelClass.kotlin,
        { viewModelStore },
        factoryProducer,
        extrasMergerProducer,
    )
}
