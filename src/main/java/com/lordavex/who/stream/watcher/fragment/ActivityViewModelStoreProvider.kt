/*
 * Yields the host activity's ViewModelStore, so resulting view models are scoped to the activity
 * rather than the fragment.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
