/*
 * Resolves creation extras for a ViewModel whose store owner is created lazily.
 */
package com.lordavex.who.ui.main.inbox

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class LazyOwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val storeOwnerProducer: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Fallback order is the explicit producer, then the owner's default extras if it
        // implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty; reading value
        // creates the owner.
        return extrasProducer?.invoke() ?: (storeOwnerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
