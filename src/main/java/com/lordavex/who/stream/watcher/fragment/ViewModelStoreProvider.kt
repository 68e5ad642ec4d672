/*
 * Returns the store of the lazily resolved owner, forcing that owner's creation on the first call.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore

    }
}
