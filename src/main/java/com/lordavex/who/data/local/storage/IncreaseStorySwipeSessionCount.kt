/*
 * Adds one to the stored story swipe session count by reading it, then writing it back.
 */
package com.lordavex.who.data.local.storage

internal suspend fun increaseStorySwipeSessionCount(storage: KeyValueStorage) {
    val sessionCount = storage.getStorySwipeSessionCount() + 1
    storage.setStorySwipeSessionCount(sessionCount)
}
