/*
 * Resolves CreationExtras for a view model with a lazily produced store owner: non-null producer
 * output first, then the owner's defaults, else empty extras.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val producer: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val creationExtras = producer?.invoke()
        if (creationExtras != null)
            return creationExtras

        // Touching lazy.value creates the owner only when the producer yields nothing.
        val owner = lazy.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
