package com.lordavex.who.stream.preview

/**
 * Marker interface with no members; it declares nothing callers can rely on.
 */
interface CardPreviewModel {

}
