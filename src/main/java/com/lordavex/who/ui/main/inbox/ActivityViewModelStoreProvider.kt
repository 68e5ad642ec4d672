/*
 * Returns the host activity's ViewModelStore, so the ViewModel is shared with the activity and its
 * other fragments.
 */
package com.lordavex.who.ui.main.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
