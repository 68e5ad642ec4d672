/*
 * Wraps an owner producer as a function; each call runs the producer again, with no caching.
 */
package com.lordavex.who.ui.main.inbox

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val storeOwnerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return storeOwnerProducer.invoke()
    }
}
