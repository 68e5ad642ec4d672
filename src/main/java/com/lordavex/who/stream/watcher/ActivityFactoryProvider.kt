/*
 * Returns the host activity's default ViewModelProvider.Factory on each call. requireActivity
 * throws while the fragment is unattached.
 */
package com.lordavex.who.stream.watcher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {

        return fragment.requireActivity().defaultViewModelProviderFactory

    }

}
