/*
 * Adds one to the stored story swipe display count by reading it, then writing it back.
 */
package com.lordavex.who.data.local.storage

internal suspend fun increaseStorySwipeDisplayCount(storage: KeyValueStorage) {
    val displayCount = storage.getStorySwipeDisplayCount() + 1
    storage.setStorySwipeDisplayCount(displayCount)
}
