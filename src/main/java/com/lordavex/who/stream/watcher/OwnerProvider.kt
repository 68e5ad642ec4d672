/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner. A result that is not an
 * owner throws ClassCastException.
 */
package com.lordavex.who.stream.watcher

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerProvider(private val producer: Function0<*>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke() as ViewModelStoreOwner
    }

}
