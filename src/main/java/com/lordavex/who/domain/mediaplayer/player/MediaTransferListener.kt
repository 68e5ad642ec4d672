/*
 * Called when an HTTP transfer for the prepared item finishes.
 */
package com.lordavex.who.domain.mediaplayer.player

interface MediaTransferListener {
    fun onTransferEnd()
}
