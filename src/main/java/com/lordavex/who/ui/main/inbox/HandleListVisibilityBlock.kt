/*
 * Exposes the fragment's suspending handleListVisibility as an object that can be passed and
 * invoked.
 */
package com.lordavex.who.ui.main.inbox

internal class HandleListVisibilityBlock(private val fragment: InboxFragment) {
    suspend operator fun invoke() = fragment.handleListVisibility()
}
