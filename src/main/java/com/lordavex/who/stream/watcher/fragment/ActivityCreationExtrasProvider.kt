/*
 * Supplies CreationExtras for an activity-scoped view model, preferring the optional producer's
 * result and falling back to the host activity's defaults.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProvider(
    private val producer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val creationExtras = producer?.invoke()
        if (creationExtras != null)
            return creationExtras
        // Throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
