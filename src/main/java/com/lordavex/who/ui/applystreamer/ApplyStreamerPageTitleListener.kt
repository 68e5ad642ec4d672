/*
 * Callbacks for the chat and logout icons on the page title.
 */
package com.lordavex.who.ui.applystreamer

interface ApplyStreamerPageTitleListener {
    fun onChatClick()
    fun onLogoutClick()
}
