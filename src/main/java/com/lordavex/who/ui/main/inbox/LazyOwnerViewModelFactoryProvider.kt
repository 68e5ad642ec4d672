/*
 * Picks the ViewModel factory for a lazily resolved store owner, falling back to the fragment's
 * own default.
 */
package com.lordavex.who.ui.main.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val storeOwnerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that is a plain ViewModelStoreOwner without HasDefaultViewModelProviderFactory
        // gets the fragment's factory; reading value here initialises the lazy owner.
        return (storeOwnerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
