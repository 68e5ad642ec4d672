/*
 * Returns the ViewModelStore of a lazily supplied owner; the owner is first resolved on this call.
 */
package com.lordavex.who.ui.main.inbox

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerViewModelStoreProvider(
    private val storeOwnerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return storeOwnerProducer.value.viewModelStore
    }
}
