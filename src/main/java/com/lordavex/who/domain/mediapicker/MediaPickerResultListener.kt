/*
 * Receives picked media together with the request config and its source; the results are untyped
 * and may be null.
 */
package com.lordavex.who.domain.mediapicker

interface MediaPickerResultListener {
    fun onMediaPicked(
        config: MediaPickerConfig,
        source: MediaPickResultSource,
        results: List<@JvmSuppressWildcards Any?>
    )
}
