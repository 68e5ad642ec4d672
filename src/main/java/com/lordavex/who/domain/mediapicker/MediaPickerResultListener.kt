/*
 * Receives picked media together with the request config and its source.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.utilities.photopicker.MediaPickResponse

interface MediaPickerResultListener {
    fun onMediaPicked(
        config: MediaPickerConfig,
        source: MediaPickResultSource,
        results: List<@JvmSuppressWildcards MediaPickResponse>
    )
}
