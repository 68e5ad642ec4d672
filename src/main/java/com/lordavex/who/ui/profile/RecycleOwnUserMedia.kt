/*
 * After suspending for 100 ms, recycles the shared APIUserMedia bitmap and clears its reference,
 * ignoring any exception.
 */
package com.lordavex.who.ui.profile

import com.lordavex.who.api.APIUserMedia
import kotlinx.coroutines.delay

private suspend fun recycleOwnUserMedia() {
    delay(100)
    try {
        APIUserMedia.bitmap?.recycle()
        APIUserMedia.bitmap = null
    } catch (e: Exception) { }
}
