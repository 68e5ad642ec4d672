package com.lordavex.who.stream.preview

/**
 * Empty callback contract; implementing it adds no methods.
 */
interface CardPreviewScrollCallback {

}
