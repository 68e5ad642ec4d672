/*
 * Adapts a Java-WebSocket client to the inherited WebSocketManager hooks by forwarding its open,
 * message, close and error callbacks. openSocket builds the client lazily from connectionData and
 * starts it. prepareConnection checks the TLS peer against the welcome-settings host and calls
 * closeSocket if the check fails. closeSocket drops the client, so the next openSocket makes a new
 * one.
 */
package com.lordavex.who.websocket.implementations

import android.os.Build
import com.lordavex.who.websocket.WebSocketManager
import java.net.URI
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ServerHandshake
import timber.log.Timber

@Singleton
class DefaultWebSocketManager @Inject constructor() : WebSocketManager() {
	private var webSocketClient: WebSocketClient? = null

	/**
	 * Returns null only for an empty serviceUrl; a malformed one makes the URI constructor throw
	 * URISyntaxException out of openSocket.
	 */
	private fun createWebSocketClient(): WebSocketClient? {
		if (connectionData.serviceUrl.isEmpty()) {
			Timber.tag("WebSocketManager").e("getWebSocketClient::serviceUrl is empty")
			return null
		}
		val uri = URI(connectionData.serviceUrl)
		return object : WebSocketClient(uri) {
			override fun onOpen(handshake: ServerHandshake) {
				this@DefaultWebSocketManager.onConnected()
			}

			override fun onMessage(message: String) {
				this@DefaultWebSocketManager.onMessageReceived(message)
			}

			override fun onClose(code: Int, reason: String?, remote: Boolean) {
				Timber.tag("WebSocketManager").d("onClose::code: $code, reason: $reason, remote: $remote")
				// The close is reported as fatal only for codes in fatalCloseCodes; any code other
				// than 1000 (normal closure) also goes to logWebSocketEvent.
				this@DefaultWebSocketManager.onClosed(fatalCloseCodes.contains(code))
				if (code != CloseFrame.NORMAL) {
					this@DefaultWebSocketManager.logWebSocketEvent(code, reason, remote)
				}
			}

			override fun onError(ex: Exception) {
				this@DefaultWebSocketManager.onError(ex)
			}

			override fun onSetSSLParameters(sslParameters: SSLParameters) {
				// The library's SSL parameters are only applied on API 24 and above
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					super.onSetSSLParameters(sslParameters)
				}
			}
		}.apply {
			// The library measures this lost-connection timeout in seconds.
			connectionLostTimeout = 300
		}
	}

	/**
	 * A new set is built on each read; onClose tests the incoming close code against it.
	 */
	val fatalCloseCodes: Set<Int>
		get() = setOf(
			CloseFrame.PROTOCOL_ERROR,
			CloseFrame.GOING_AWAY,
			CloseFrame.REFUSE,
			CloseFrame.NO_UTF8,
			CloseFrame.POLICY_VALIDATION,
			CloseFrame.TOOBIG,
			CloseFrame.UNEXPECTED_CONDITION,
			CloseFrame.SERVICE_RESTART,
			CloseFrame.TRY_AGAIN_LATER
		)

	/**
	 * With no client, the call does nothing.
	 */
	override fun sendRaw(data: String) = webSocketClient?.send(data) ?: Unit

	override fun prepareConnection() {
		Timber.tag("WebSocketManager").d("Verify SSL")
		try {
			if (webSocketClient?.socket != null && webSocketClient?.socket is SSLSocket) {
				val hv = HttpsURLConnection.getDefaultHostnameVerifier()
				val session = (webSocketClient?.socket as SSLSocket).session
				// Missing welcome settings or a missing URL throw here and reach the catch, which
				// closes the socket just as a failed verification does.
				val domainName = appSessionManager.getWelcomeSettings()?.webSocket?.url!!
					.removePrefix("wss://")
					.removeSuffix(":443")
				if (!hv.verify(domainName, session)) {
					throw SSLHandshakeException("Expected websocket.org, found ${session.peerPrincipal}")
				}
				Timber.tag("WebSocketManager").d("webSocketClient:$domainName verified")
			}
		} catch (e: Exception) {
			closeSocket()
			Timber.tag("WebSocketManager").e(e, "connectToWebSocket::SSLHandshakeException: {${e.message}}")
		}
	}

	/**
	 * Returns false only when no client could be built; connect starts the handshake on its own
	 * thread and returns at once.
	 */
	override fun openSocket(): Boolean {
		if (webSocketClient == null) {
			webSocketClient = createWebSocketClient()
			if (webSocketClient == null) return false
		}
		webSocketClient?.connect()
		return true
	}

	override fun closeSocket() {
		try {
			webSocketClient?.close()
		} catch (e: Exception) {
			Timber.tag("WebSocketManager").e(e, "Exception while closing websocket client.")
		} finally {
			webSocketClient = null
		}
	}
}
