/*
 * Function object that yields the activity's ViewModelStore on each call, deferring the lookup
 * until needed.
 */
package com.lordavex.who.ui.message

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
