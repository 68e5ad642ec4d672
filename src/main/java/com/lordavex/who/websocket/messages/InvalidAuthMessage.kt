/*
 * Reacts to an invalid-auth message by clearing the stored socket endpoint and then disconnecting.
 * No payload is parsed, because createEvent returns null. All the work happens in onEventReceived,
 * which updates the welcome settings before the connection is closed.
 */
package com.lordavex.who.websocket.messages

import javax.inject.Inject
import com.lordavex.who.utilities.EventType
import com.lordavex.who.websocket.WebSocketManager
import com.lordavex.who.websocket.WebSocketMessage
import dagger.Lazy

class InvalidAuthMessage @Inject constructor(
    private val webSocketManager: Lazy<WebSocketManager>,
) : WebSocketMessage<Void>(
    dataClass = Void::class.java
) {

    override fun createEvent(rawData: String): EventType? {
        return null
    }

    override suspend fun onEventReceived(event: EventType?) {
        super.onEventReceived(event)
        // This block runs only when welcome settings exist and hold a web socket entry. Otherwise
        // the settings are left alone, but the disconnect below still runs.
        appSessionManager.getWelcomeSettings()
            ?.takeIf { it.getWebSocket() != null }
            ?.apply {
                getWebSocket()
                    ?.apply {
                        setEndpoint(null)
                    }
                // Hands the modified settings back to appSessionManager once the endpoint has been
                // cleared.
                appSessionManager.updateWelcomeSettings(this)
            }
        // The disconnect comes after the settings update, so the endpoint is already cleared when
        // the socket is closed.
        webSocketManager.get()
            .disconnect()
    }
}
