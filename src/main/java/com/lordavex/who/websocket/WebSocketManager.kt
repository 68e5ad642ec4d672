/*
 * Keeps one authenticated web socket session alive and turns server messages into app events.
 * Subclasses supply the transport through openSocket, prepareConnection, sendRaw and closeSocket,
 * and call back into onConnected, onClosed, onError and onMessageReceived. connect runs a retry
 * loop on a single-thread scope. Each attempt builds the URL from session data, opens the socket,
 * and suspends on connectionDeferred until onConnected or onClosed completes it. State changes,
 * message parsing and reconnects are queued on that same scope, while message handlers and event
 * emission run on Main. Once connected, a heartbeat loop sends periodic requests and may itself
 * start connect.
 */
package com.lordavex.who.websocket

import android.content.Context
import android.util.Base64

import com.lordavex.who.WhoApplication
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AnalyticsEventParamsHelper
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIWebSocket
import com.lordavex.who.core.extension.executeWithErrorLogging
import com.lordavex.who.core.retry.RetryManager
import com.lordavex.who.core.retry.strategies.LinearBackoffStrategy
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.function.ClientParametersProvider
import com.lordavex.who.model.websocket.ClientHeartbeatData
import com.lordavex.who.model.websocket.ClientHeartbeatRequest
import com.lordavex.who.model.websocket.ClientMessageSend
import com.lordavex.who.model.websocket.ServerSocketMessage
import com.lordavex.who.model.websocket.UserLoggedOutData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.NetworkUtilities
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.types.ClientMessageAction
import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.URISyntaxException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

abstract class WebSocketManager {

  @Inject lateinit var clientParametersProvider: ClientParametersProvider
  @Inject lateinit var appSessionManager: AppSessionManager
  @Inject lateinit var jsonSerializer: JsonSerializer
  @Inject lateinit var retryManager: RetryManager
  @Inject lateinit var analyticsEventManager: AnalyticsEventManager
  @Inject lateinit var messageFactory: WebSocketMessageFactory
  @Inject @ApplicationContext lateinit var appContext: Context

  /**
   * Volatile because connect and disconnectFor replace it from different threads. Each new connect
   * cancels the previous job before assigning the new one.
   */
  @Volatile private var connectJob: Job? = null
  /**
   * A fresh deferred is made for each attempt. onConnected completes it with true and onClosed
   * with false, which releases the await in performConnectionAttempt; disconnectFor sets it back
   * to null.
   */
  private var connectionDeferred: CompletableDeferred<Boolean>? = null
  private var heartbeatJob: Job? = null

  /**
   * Read through state.value to gate connect, performConnectionAttempt and isConnectionAllowed; it
   * is not exposed outside the class.
   */
  private val mutableState = MutableStateFlow<WebSocketState>(WebSocketState.NotConnected)
  private val state: StateFlow<WebSocketState> = mutableState.asStateFlow()

  /**
   * With no replay and no extra buffer, emit suspends until every current collector has taken the
   * event, and an event emitted with no collector is dropped.
   */
  private val mutableEvents = MutableSharedFlow<Event<EventType>>()
  private val events: SharedFlow<Event<EventType>> = mutableEvents.asSharedFlow()
  val sharedEvents: SharedFlow<Event<EventType>>
    get() = events

  /**
   * With one thread behind the scope, its coroutines never run in parallel. SupervisorJob keeps a
   * failing child from cancelling the others.
   */
  private val dispatcher: ExecutorCoroutineDispatcher =
    Executors.newSingleThreadExecutor().asCoroutineDispatcher()
  private val scope = CoroutineScope(SupervisorJob() + dispatcher)

  /**
   * Holds the URL, device string and heartbeat interval. Only setWebSocketData and
   * resetConnectionData replace it, and the device string persists across attempts until reset.
   */
  protected var connectionData = WebSocketConnectionData()
    private set

  @Throws(URISyntaxException::class) protected abstract fun openSocket(): Boolean

  protected abstract fun prepareConnection()

  protected abstract fun sendRaw(data: String)

  protected abstract fun closeSocket()

  /**
   * isClose is passed on as the isRemote analytics parameter.
   */
  protected fun logWebSocketEvent(code: Int, detail: String?, isClose: Boolean) {
    val params =
        AnalyticsEventParamsHelper.generalParams(code = code, reason = detail, isRemote = isClose)
    analyticsEventManager.logAppEventWithCallback(
        AppEvent.WEB_SOCKET,
        bundleConfigurator = params
    )
  }

  protected fun onError(ex: Exception?) {
    val message = ex?.message
    val params = AnalyticsEventParamsHelper.generalParams(message)
    analyticsEventManager.logAppEventWithCallback(
        AppEvent.WEB_SOCKET,
        bundleConfigurator = params
    )
    Timber.tag("WebSocketManager")
        .e(
            ex,
            "onError::$message"
        )

    // After logging, this tears the socket down and reconnects one second later on the scope.
    scheduleReconnect()
  }

  protected fun onClosed(reconnect: Boolean) {
    Timber.tag("WebSocketManager")
        .d("onClosed")
    changeState(WebSocketState.NotConnected)
    // Makes a pending performConnectionAttempt return false. When reconnect is true, a separate
    // disconnect/connect cycle is also queued.
    connectionDeferred?.complete(false)
    if (reconnect) scheduleReconnect()
  }

  protected fun onConnected() {
    Timber.tag("WebSocketManager")
        .d("onConnected")
    changeState(WebSocketState.Connected)
    connectionDeferred?.complete(true)
    // The heartbeat starts 200 ms after connecting, using the heartbeatInterval stored during this
    // attempt.
    scope.launch {
      delay(200L)
      scheduleHeartbeat()
    }
  }

  protected fun onMessageReceived(message: String?): Unit? =
    executeWithErrorLogging(warn = true) {
      Timber.tag("WebSocketManager")
          .d(
              "onMessageReceived::message: $message"
          )
      if (message.isNullOrEmpty()) return@executeWithErrorLogging
      // Parsing happens off the socket thread, on the scope's one thread, so messages are handled in
      // the order they came. Handlers and emission then run on Main.
      scope.launch {
        val response: ServerSocketMessage =
            jsonSerializer.deserialize(
                message,
                ServerSocketMessage::class.java
            )
                ?: return@launch Timber.tag("WebSocketManager")
                    .e(Exception("receivedMessageHandler::response is null"))
        // String templating turns a null data into the text "null" rather than failing.
        val type: String? = response.type
        val data: String = "${response.data}"
        // A null result means the factory has no handler for this type.
        val webSocketMessage: WebSocketMessage<*>? = messageFactory.createMessage(type)

        if (webSocketMessage == null) {
          // Types matching a ClientMessageAction are dropped quietly; any other unknown type is
          // logged as a warning.
          val action = ClientMessageAction.entries.firstOrNull { it.type == type }
          if (action != null) {

            // Client actions echoed back by the server are ignored
          } else
              Timber.tag(
                  "WebSocketManager"
              )
                  .w(
                      "receivedMessageHandler::webSocketMessage is null. type: $type, data: $data"
                  )
          return@launch
        }
        // The handler sees the event even when it is null, but only a non-null event reaches
        // collectors. While emit waits on Main, the scope thread stays free.
        withContext(Dispatchers.Main) {
          val event: EventType? = webSocketMessage.createEvent(data)
          webSocketMessage.onEventReceived(event)
          if (event != null) {
            mutableEvents.emit(Event(event))
          } else
              Timber.tag(
                  "WebSocketManager"
              )
                  .w(
                      "WebSocket: Event is null. type: $type, data: $data"
                  )
        }
      }
      Unit
    }

  /**
   * Wraps id, action and data in a ClientMessageSend envelope before serializing.
   */
  fun sendMessage(id: String, action: String, data: Any) {
    val message = ClientMessageSend(id, action, data)
    send(message)
  }

  fun send(body: Any?) {
    if (body == null) return
    // An exception from serialization or sendRaw only triggers connect when a connection is
    // allowed. The failed message is not resent.
    executeWithErrorLogging(warn = true, onException = { e -> onSendError(e) }) { serializeAndSend(body) }
  }

  private fun onSendError(e: Exception) {
    if (isConnectionAllowed()) connect()
  }

  private fun serializeAndSend(body: Any) {
    val message = jsonSerializer.serialize(body)
    // A null or empty serialization result is skipped without sending.
    if (message.isNullOrEmpty()) return
    sendRaw(message)
  }

  private fun setWebSocketData() {
    // Without socket info in the session, connectionData stays as it was and is only logged.
    val socket: APIWebSocket = appSessionManager.getWebSocket() ?: return
    val url: String? = socket.url
    val token: String? = socket.token

    if (url.isNullOrEmpty() || token.isNullOrEmpty()) {
      analyticsEventManager.logAppEventWithFailure(
          AppEvent.WEB_SOCKET,
          "Websocket url or token isNullOrEmpty"
      )
    } else {
      // Seconds to milliseconds, for example 30 becomes 30000.
      val heartbeatInterval: Long = socket.heartbeatSeconds * 1000

      var uri: String? = url
      val device: String? = connectionData.device
      // A stored device string is reused if present. Otherwise the client parameters JSON is
      // Base64 encoded, URL-safe and without line breaks, so it can sit in a query parameter.
      val deviceInfoData =
          device
              ?: Base64.encodeToString(
                  jsonSerializer
                      .serialize(clientParametersProvider.clientParams)
                      ?.toByteArray(),
                  Base64.NO_WRAP or Base64.URL_SAFE
              )
      // A url U, token T and device D give U?auth=T&device=D; the token is inserted as is.
      uri = "$uri?auth=$token&device=$deviceInfoData"
      connectionData =
          connectionData.copy(serviceUrl = uri, device = deviceInfoData, heartbeatInterval = heartbeatInterval)
    }

    Timber.tag("WebSocketManager")
        .d(
            "setWebSocketData::data: $connectionData"
        )
  }

  /**
   * This also clears the cached device string, so the next setWebSocketData re-encodes the client
   * parameters.
   */
  fun resetConnectionData() {
    connectionData = WebSocketConnectionData()
  }

  /**
   * Synchronized so the state check and the job swap happen as one step. Calls while the state is
   * Connecting or Connected return without effect.
   */
  @Synchronized
  fun connect() {
    when (state.value) {
      WebSocketState.Connecting -> {
        Timber.tag("WebSocketManager")
            .d("Connect called but already connecting or connected. Ignoring.")
        return
      }
      WebSocketState.Connected -> {
        Timber.tag("WebSocketManager")
            .d("Connect called but already connecting or connected. Ignoring.")
        return
      }
      else -> {}
    }
    // Each connect sets 20 attempts, with spacing from a linear backoff that starts at 8000 ms.
    retryManager.maxAttempts = 20
    val retryStrategy =
        LinearBackoffStrategy(
            initialDelayMs = 8000L
        )
    // Only one retry loop runs at a time. Cancelling the old job makes its pending await throw,
    // and performConnectionAttempt turns that into false.
    connectJob?.cancel(CancellationException("New connect call initiated"))
    connectJob =
        scope.launch {
          val connected: Boolean =
              retryManager.executeWithRetry(
                  strategy = retryStrategy,
                  onRetry = { attempt: Int ->
                    Timber.tag("WebSocketManager")
                        .d(
                            "Connection attempt $attempt failed. Will retry."
                        )
                    changeState(WebSocketState.WaitingToRetry)
                  },
                  onMaxAttemptsReached = {
                    val params =
                        AnalyticsEventParamsHelper.generalParams(
                            "Web socket connect max retry attempts reached"
                        )
                    analyticsEventManager.logAppEventWithCallback(
                        AppEvent.WEB_SOCKET,
                        bundleConfigurator = params
                    )
                  },
                  action = { performConnectionAttempt() }
              )

          // A loop cancelled by disconnect or a newer connect leaves the state alone, so it cannot
          // overwrite the newer flow's state.
          if (!isActive) return@launch

          if (connected) {
            Timber.tag("WebSocketManager")
                .d("WebSocket connection flow SUCCEEDED after retries.")
          } else {
            Timber.tag("WebSocketManager")
                .w("WebSocket connection flow FAILED after all retries.")
            // The state is reset only after every attempt fails, so a later connect can start
            // again.
            changeState(WebSocketState.NotConnected)
          }
        }
  }

  private suspend fun performConnectionAttempt(): Boolean {
    return try {
      // When the state already shows Connecting or Connected, the attempt counts as successful
      // without opening anything.
      if (state.value == WebSocketState.Connecting || state.value == WebSocketState.Connected) {
        Timber.tag("WebSocketManager")
            .i(
                "performConnectionAttempt::Already connecting or connected. Ignoring."
            )
        connectionDeferred?.cancel()
        return@performConnectionAttempt true
      }
      // Returning false leaves it to the retry loop whether to try again after the backoff.
      if (!isConnectionAllowed()) {
        Timber.tag("WebSocketManager")
            .d("Cannot connect, preconditions not met.")
        return false
      }
      setWebSocketData()
      // The deferred is created before openSocket, so an onConnected or onClosed that arrives
      // during the open still finds it.
      connectionDeferred = CompletableDeferred()
      val socketOpened = openSocket()
      if (!socketOpened) {
        return false
      }
      // Connecting is set only after openSocket reports success; prepareConnection then does the
      // transport setup before the wait.
      changeState(WebSocketState.Connecting)
      prepareConnection()
      // A null deferred counts as failure.
      return connectionDeferred?.await() ?: false
    } catch (e: Exception) {
      // Cancellation is expected during disconnect or a new connect, so it is not logged as an
      // error.
      if (e !is CancellationException) {
        Timber.tag("WebSocketManager")
            .e(
                e,
                "performConnectionAttempt::${e.localizedMessage}"
            )
      }
      if (e is IllegalStateException) {
        scheduleReconnect()
      }
      false
    }
  }

  /**
   * disconnect clears the deferred, cancels any retry loop and closes the socket first. connect
   * then re-checks the state, so it does nothing if another path has already connected.
   */
  private fun scheduleReconnect() {
    scope.launch {
      disconnect()
      delay(1000L)
      connect()
    }
  }

  /**
   * All four must hold: the app is in the foreground, the state is NotConnected or WaitingToRetry,
   * either network check reports a connection, and a user is signed in.
   */
  private fun isConnectionAllowed(): Boolean {
    return WhoApplication.getInstance().isAppOnForeground &&
        (state.value == WebSocketState.NotConnected || state.value == WebSocketState.WaitingToRetry) &&
        (NetworkUtilities.connected ||
            NetworkUtilities.isNetworkAvailable(appContext)) &&
        appSessionManager.isSignedIn()
  }

  @Synchronized
  fun isConnected(): Boolean = state.value == WebSocketState.Connected

  /**
   * Errors while closing are logged as warnings rather than thrown.
   */
  fun disconnect() {
    executeWithErrorLogging(warn = true) { disconnectFor() }
  }

  private fun disconnectFor() {
    // Cancelling first wakes any awaiting attempt. Nulling the field makes later onConnected or
    // onClosed completions from the closing socket do nothing.
    connectionDeferred?.cancel()
    connectionDeferred = null
    connectJob?.cancel(CancellationException("User initiated disconnect"))
    connectJob = null

    closeSocket()
  }

  /**
   * Raises a locally generated logout event, stamped with the current time, through the same path
   * as server events.
   */
  fun notifyUserLoggedOut() {
    val eventName = "user_logged_out"
    val event = WebSocketEvent.UserLoggedOut(UserLoggedOutData(System.currentTimeMillis()))
    emitSelfEvent(eventName, event)
  }

  /**
   * Runs on Main through the scope. A handler registered for the type sees the event first, and
   * the event is emitted to collectors whether or not a handler exists.
   */
  fun emitSelfEvent(type: String, event: EventType) {
    scope.launch(Dispatchers.Main) {
      val webSocketMessage: WebSocketMessage<*>? = messageFactory.createMessage(type)
      webSocketMessage?.onEventReceived(event)
      mutableEvents.emit(Event(event))
    }
  }

  /**
   * Any running loop is cancelled first, so only one heartbeat loop exists. The loop runs on
   * Default, sends at once, then waits heartbeatInterval milliseconds between sends.
   */
  fun scheduleHeartbeat() {
    val repeatInterval = connectionData.heartbeatInterval
    val repeat = false
    val initialDelay = 0L
    cancelHeartbeat()
    heartbeatJob =
        scope.launch(Dispatchers.Default) {
          delay(initialDelay)
          while (isActive) {
            if (repeat) {
              withContext(Dispatchers.Main.immediate) {
                if (!NetworkUtilities.connected) {
                  cancelHeartbeat()
                }
                if (WhoApplication.getInstance().isAppOnForeground) {
                  sendHeartbeat()
                } else {
                  cancelHeartbeat()
                }
              }
            } else {
              if (!NetworkUtilities.connected) {
                cancelHeartbeat()
              }
              // In the background the loop cancels its own job, so the following delay ends it.
              if (WhoApplication.getInstance().isAppOnForeground) {
                sendHeartbeat()
              } else {
                cancelHeartbeat()
              }
            }
            delay(repeatInterval)
          }
        }
  }

  /**
   * Type, id and payload come from the application object. If a connection is allowed, connect is
   * started first, but the request is sent without waiting for it.
   */
  fun sendHeartbeat() {
    val app: WhoApplication = WhoApplication.getInstance()
    val type = app.heartBeatType
    val id = app.heartBeatId
    val heartbeatRequest = app.heartBeatRequest

    if (isConnectionAllowed()) {
      connect()
    }
    val fullType =
        if (type == "livestream") {
          if (id.isEmpty()) {
            return
          } else {
            "$type:$id"
          }
        } else {
          type
        }
    val heartbeatData = ClientHeartbeatData(fullType, heartbeatRequest)
    val request = ClientHeartbeatRequest(data = heartbeatData)
    Timber.d(
        "sendHeartbeat::request: $request"
    )
    send(
        request
    )
  }

  private fun cancelHeartbeat() {
    Timber.tag("WebSocketManager")
        .d(
            "Cancel websocket heartbeatTimerJob"
        )
    heartbeatJob?.cancel()
    heartbeatJob = null
  }

  /**
   * The emit is launched on the scope, so updates apply in call order on its one thread, but only
   * after the caller has returned.
   */
  private fun changeState(newState: WebSocketState) {
    scope.launch {
      Timber.tag("WebSocketManager")
          .d(
              "Change web socket state to $newState"
          )
      mutableState.emit(newState)
    }
  }
}
