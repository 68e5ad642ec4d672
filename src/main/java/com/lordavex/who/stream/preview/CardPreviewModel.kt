package com.lordavex.who.stream.preview

/**
 * A list item that can show a card preview.
 */
interface CardPreviewModel {
    fun getPreviewData(): CardPreviewData? = null
}
