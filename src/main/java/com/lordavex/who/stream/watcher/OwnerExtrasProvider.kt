/*
 * Supplies CreationExtras for a ViewModel scoped to a lazily resolved owner. The order of priority
 * is the caller's producer, then the owner's default extras, then CreationExtras.Empty.
 */
package com.lordavex.who.stream.watcher

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class OwnerExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {

        val extras = extrasProducer?.invoke()
        if (extras != null) return extras

        // The Lazy owner is forced only when no explicit extras were produced.
        val owner = ownerLazy.value

        return when {
            owner is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelCreationExtras

            else -> CreationExtras.Empty
        }

    }

}
