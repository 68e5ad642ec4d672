/*
 * Supplies CreationExtras for an activity-scoped ViewModel. The caller's extrasProducer wins when
 * it is present; otherwise the activity's default extras are used, which requires the fragment to
 * be attached.
 */
package com.lordavex.who.stream.watcher

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {

        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

    }

}
