package com.lordavex.who.stream.preview

/**
 * What the scroll listener tells a card preview when its card enters or leaves the visible area.
 */
interface CardPreviewScrollCallback {
    fun enterPreview(data: CardPreviewData?)

    fun exitPreview(data: CardPreviewData?)
}
