// Stand-in for hilt-navigation-fragment's hiltNavGraphViewModels: a Hilt view model scoped to a navigation graph.
@file:JvmName("HiltNavGraphViewModelLazyKt")

package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** The view model lives as long as the back stack entry of [navGraphId] and is built by Hilt. */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory.createInternal(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
    )
}
