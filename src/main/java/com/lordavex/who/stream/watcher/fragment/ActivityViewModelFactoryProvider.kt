/*
 * Returns the host activity's default view model factory on each call; requireActivity throws
 * while the fragment is unattached.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
