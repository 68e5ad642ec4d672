/*
 * Returns the host activity's ViewModelStore, which gives activity-scoped ViewModels.
 * requireActivity throws while the fragment is unattached.
 */
package com.lordavex.who.stream.watcher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
