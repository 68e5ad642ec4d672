/*
 * Returns the host activity's default ViewModel factory, so the ViewModel is built by the
 * activity's factory, not the fragment's.
 */
package com.lordavex.who.ui.main.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
