/*
 * Lets preview code fetch the preview data at a list position, or null.
 */
package com.lordavex.who.stream.preview

interface CardPreviewAdapter {
    fun getPreviewDataAt(position: Int): CardPreviewData?
}
