/*
 * Tracks cursor paging for livestreams. reset starts over, and updateCursor stores the cursor that
 * the next request should use.
 */
package com.lordavex.who.ui.discover.livestream

internal class LivestreamPagination {
    var cursor: String? = null
        private set

    var firstPage = true
        private set

    /**
     * This becomes true only after a page has loaded with a null cursor, so before the first page
     * it is never true.
     */
    val isExhausted get() = !firstPage && cursor == null

    fun reset() {
        cursor = null
        firstPage = true
    }

    fun updateCursor(value: String?) {
        cursor = value
        firstPage = false
    }
}
