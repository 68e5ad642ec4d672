/*
 * Forwards each InboxTabState to the fragment's suspending onInboxTabState handler.
 */
package com.lordavex.who.ui.main.inbox

internal class OnInboxTabStateReference(private val receiver: InboxFragment) {
    suspend operator fun invoke(tabState: InboxTabState) = receiver.onInboxTabState(tabState)
}
