package com.lordavex.who.ui.premiummedia.model

import android.net.Uri
import com.lordavex.who.domain.premiummedia.MediaType

/**
 * One picked media shown in the layered preview stack.
 */
data class LayeredMediaUiModel(
    val previewUri: Uri,
    val mediaType: MediaType
)
