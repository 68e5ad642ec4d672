/*
 * Supplies ViewModel creation extras for an activity as a reusable function object.
 */
package com.lordavex.who.ui.message

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
        () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used only when no producer was given; a given
        // producer's result is always returned as is.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
