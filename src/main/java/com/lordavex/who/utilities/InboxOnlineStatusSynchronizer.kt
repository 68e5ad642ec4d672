/*
 * Forwards online-status updates for users through the constructor callback, but while paused
 * keeps only the latest status per user in pendingStatuses. Unpausing sends those held statuses
 * first. When not paused, each update is sent at once.
 */
package com.lordavex.who.utilities

import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus

class InboxOnlineStatusSynchronizer(
    private val onUpdateUserOnlineStatus: (userId: String, onlineStatus: APIInboxOnlineStatus) -> Unit
) {

    private val pendingStatuses = HashMap<String, APIInboxOnlineStatus>()
    private var paused = false

    private fun flushPendingStatuses() =
        ArrayList(pendingStatuses.keys).forEach(::dispatchStatus)

    private fun dispatchStatus(userId: String) {
        val onlineStatus = pendingStatuses[userId] ?: return

        pendingStatuses.remove(userId)
        onUpdateUserOnlineStatus(userId, onlineStatus)
    }

    /**
     * Pausing sends nothing, while unpausing flushes before the flag is cleared.
     */
    fun setPaused(value: Boolean) {
        if (!value) {
            flushPendingStatuses()
        }

        paused = value
    }

    fun updateStatus(uid: String, onlineStatus: APIInboxOnlineStatus) {
        // Always recorded first, so repeated updates during a pause overwrite each other and only
        // the last is delivered.
        pendingStatuses[uid] = onlineStatus

        if (paused) return

        dispatchStatus(uid)
    }

}
