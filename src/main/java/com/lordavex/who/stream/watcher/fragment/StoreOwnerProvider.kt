/*
 * Casts the producer's result to ViewModelStoreOwner on each call; a result that is not an owner
 * throws ClassCastException.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class StoreOwnerProvider(
    private val producer: () -> Any
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
