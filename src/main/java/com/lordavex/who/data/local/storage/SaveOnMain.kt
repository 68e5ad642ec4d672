/*
 * Runs the block in the caller's context, then passes its result to onValueReceived on the main
 * dispatcher.
 */
package com.lordavex.who.data.local.storage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KeyValueJavaRetriever<Any?>.saveOnMain(block: suspend () -> Any?) {
    val result = block()

    // If block throws, onValueReceived is never called.
    withContext(Dispatchers.Main) {
        onValueReceived(result)
    }
}
