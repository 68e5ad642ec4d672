/*
 * Receives messages on a real-time messaging channel, accepts each one only if it is unsigned with
 * enforcement switched off or its signature verifies, decodes its payload by event type and
 * republishes it as a typed event on streamEvent. Outgoing events take the opposite path: they are
 * emitted as SendToAgora items on rtmEvent, one after another when given as a list, while
 * sendAgoraMessageOnRtmChannel sends a ready message on a channel directly. Incoming messages are
 * only seen between registerAgoraChannelMessageListener and unregisterAgoraChannelMessageListener,
 * and both calls pass the same listener instance.
 */
package com.lordavex.who.stream.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.listeners.RtmChannelListenerWrapper
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.stream.model.APIAgoraStreamType
import com.lordavex.who.stream.model.APIStreamEvent
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.ErrorToastType
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.WarningErrorMessageManager

import dagger.hilt.android.lifecycle.HiltViewModel

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Open so that screens can extend it, for instance by overriding clearObservers to drop their own
 * LiveData observers.
 */
@HiltViewModel
open class CommonStreamViewModel @Inject constructor(
        private val appSessionManager: AppSessionManager,
        private val warningErrorMessageManager: WarningErrorMessageManager,
        @PublishedApi internal val jsonSerializer: JsonSerializer,
) : BaseViewModel() {
    /**
     * With the default MutableSharedFlow settings there is no replay and no buffer, so emit
     * suspends until every current collector takes the event, and an event emitted with no
     * collector is lost.
     */
    val _streamEvent = MutableSharedFlow<Event<EventType>>()
    val streamEvent = _streamEvent.asSharedFlow()

    val _giftErrorEvent = MutableLiveData<Event<EventType>>()
    val giftErrorEvent: LiveData<Event<EventType>> get() = _giftErrorEvent

    /**
     * Observers of data are removed per lifecycle owner in clearObservers.
     */
    val _data = MutableLiveData<StreamData>()
    val data: LiveData<StreamData> get() = _data

    /**
     * Filled only by handleAgoraEventsToSend; it has the same no-replay behaviour as _streamEvent,
     * so collectors must be active before sends are queued.
     */
    private val _rtmEvent = MutableSharedFlow<Event<LivestreamSocketEvent.SendToAgora>>()
    val rtmEvent = _rtmEvent.asSharedFlow()

    /**
     * Kept as a single field so that registering and unregistering hand the same object to
     * AgoraMessageManager; a new instance could not be removed.
     */
    val mRtmChannelListener: RtmChannelListenerWrapper = object : RtmChannelListenerWrapper() {
        override fun onMemberJoined(member: RtmChannelMember?) {
            Timber.d("onMemberJoined:: ${member?.userId}")
        }

        override fun onMemberLeft(member: RtmChannelMember?) {
            Timber.d("onMemberLeft:: ${member?.userId}")
        }

        override fun onAttributesUpdated(attributeList: MutableList<RtmChannelAttribute>?) {
            attributeList?.forEach {
                Timber.d("onAttributesUpdated:: $it")
            }
        }

        override fun onMemberCountUpdated(count: Int) {
            Timber.d("onMemberCountUpdated:: $count")
        }

        override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
            // A null message passes null text on, and the event may come back null; both cases end
            // in the failure log below.
            val event = jsonSerializer.deserialize(message?.text, APIStreamEvent::class.java)
            Timber.d("onMessageReceived::message: ${message?.text}, eventType: ${event?.eventType}")

            // Both settings are read on every message, so a change to the welcome settings applies
            // to the next message. If the settings are missing, the flag is null, and unsigned
            // events are rejected because only an explicit false lets them through.
            val isEnforceRtmSignatureCheck =
                    appSessionManager.getWelcomeSettings()?.implementationConfiguration?.isEnforceRtmSignatureCheck
            val agoraRtmPublicKey =
                    appSessionManager.getWelcomeSettings()?.implementationConfiguration?.agoraRtmPublicKey

            // The sender, eventId and data must all be non-null before any check runs; if any is
            // missing, control falls through to the error log.
            fromMember?.let { member ->
                event?.eventId?.let { eventId ->
                    event.data?.let { data ->
                        // Unsigned events are accepted only when signature enforcement is explicitly off
                        if (event.signature == null && isEnforceRtmSignatureCheck == false) {
                            handleAgoraEvents(event)
                            // Returning here skips the failure log, which every rejected message
                            // reaches.
                            return
                        }
                        // A signed event is checked even when enforcement is off, and an invalid
                        // signature is rejected either way.
                        event.signature?.let { signature ->
                            if (verifyAgoraRtmMessage(agoraRtmPublicKey, member.userId,
                                            member.channelId, eventId,
                                            data, signature)
                            ) {
                                handleAgoraEvents(event)
                                return
                            }
                        }
                    }
                }
            }
            // Logs the raw text and signature for each message that was not handed to
            // handleAgoraEvents.
            Timber.e("onMessageReceived::validation is unsuccessful. message: ${message?.text}, eventType: ${event?.eventType}, event.signature ${event?.signature}")
        }
    }

    /**
     * If deserialize yields null, the cast to the non-null T throws; inside handleAgoraEvents that
     * exception goes to its CoroutineExceptionHandler, so no event is emitted.
     */
    private inline fun <reified T : Any> convertStringToEventObject(jsonPayloadStr: String): T {
        return jsonSerializer.deserialize(jsonPayloadStr, T::class.java) as T
    }

    /**
     * Each handler wraps the decoded payload in Event and in the matching LivestreamSocketEvent
     * subtype; they suspend because emit waits for collectors.
     */
    private suspend fun handleTextEvent(data: TextStreamEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.Message(data)))
    }

    private suspend fun handleVipEnterEvent(data: VipEnterStreamEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.VipEnter(data)))
    }

    private suspend fun handleGiftEvent(data: GiftStreamEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.Gift(data)))
    }

    private suspend fun handleTopGifterUpdate(data: TopGiftersUpdateStreamEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.TopGifters(data)))
    }

    private suspend fun handleViewerCountEventData(data: ViewerCountEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.Viewer(data)))
    }

    private suspend fun handleCoinCountEventData(data: CoinCountEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.Coin(data)))
    }

    private suspend fun handleArrivalMessageEventData(data: ArrivalMessageEventData) {
        _streamEvent.emit(Event(LivestreamSocketEvent.Arrival(data)))
    }

    open fun clearObservers(owner: LifecycleOwner) {
        _data.removeObservers(owner)
    }

    /**
     * Nothing happens for a null event or null data. Otherwise a new coroutine in viewModelScope
     * decodes the data string with the class picked by eventType; for example, a GIFT event
     * becomes GiftStreamEventData and is emitted as LivestreamSocketEvent.Gift. Decoding errors
     * are logged by the handler and end only that coroutine.
     */
    fun handleAgoraEvents(event: APIStreamEvent?) {
        event?.data?.let { data ->
            viewModelScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e, "handleAgoraEvents::failed for event.type: ${event.eventType}") }) {
                when (event.eventType) {
                    APIAgoraStreamType.TEXT -> {
                        val textStreamEventData = convertStringToEventObject<TextStreamEventData>(data)
                        handleTextEvent(textStreamEventData)
                    }
                    APIAgoraStreamType.VIP_ENTER -> {
                        val vipEnterStreamEventData = convertStringToEventObject<VipEnterStreamEventData>(data)
                        handleVipEnterEvent(vipEnterStreamEventData)
                    }
                    APIAgoraStreamType.GIFT -> {
                        val giftStreamEventData = convertStringToEventObject<GiftStreamEventData>(data)
                        handleGiftEvent(giftStreamEventData)
                    }
                    APIAgoraStreamType.TOP_GIFTER_UPDATE -> {
                        val topGiftersUpdateStreamEventData =
                                convertStringToEventObject<TopGiftersUpdateStreamEventData>(data)
                        handleTopGifterUpdate(topGiftersUpdateStreamEventData)
                    }
                    APIAgoraStreamType.VIEWER_COUNT -> {
                        val viewerCountEventData = convertStringToEventObject<ViewerCountEventData>(data)
                        handleViewerCountEventData(viewerCountEventData)
                    }
                    APIAgoraStreamType.COIN_COUNT -> {
                        val coinCountEventData = convertStringToEventObject<CoinCountEventData>(data)
                        handleCoinCountEventData(coinCountEventData)
                    }
                    APIAgoraStreamType.ARRIVAL_MESSAGE -> {
                        val arrivalMessageEventData = convertStringToEventObject<ArrivalMessageEventData>(data)
                        handleArrivalMessageEventData(arrivalMessageEventData)
                    }
                    else -> Timber.d("handleAgoraEvents::unknown event.type: ${event.eventType}")
                }
            }
        }
    }

    /**
     * Runs in one coroutine and skips a null list; each handleAgoraEventsToSend Job is awaited
     * before the next one starts, so the sends keep list order.
     */
    fun forEachSequentially(eventList: ArrayList<APIStreamEvent>?, liveStreamId: String) {
        viewModelScope.launch {
            // Null entries inside a non-null list are skipped as well by the let below.
            eventList?.forEach { event ->
                event?.let { agoraEvent ->
                    handleAgoraEventsToSend(agoraEvent, liveStreamId).join()
                }
            }
        }
    }

    /**
     * The lock only covers launching the Job; the emit runs later on Dispatchers.Default, so
     * concurrent callers are not ordered by it, and ordering comes from the join in
     * forEachSequentially. A null channelId gives a Job that completes without emitting.
     */
    @Synchronized
    fun handleAgoraEventsToSend(event: APIStreamEvent, channelId: String?): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            channelId?.let {
                _rtmEvent.emit(Event(LivestreamSocketEvent.SendToAgora(event, channelId)))
            }
        }

    }

    /**
     * False when the welcome settings are missing or the flag is null; only an explicit true
     * counts.
     */
    val isOnlyVoiceChat
        get() = appSessionManager.getWelcomeSettings()?.isOnlyVoiceChat == true

    fun registerAgoraChannelMessageListener(agoraMessageManager: AgoraMessageManager) {
        agoraMessageManager.addChannelListener(mRtmChannelListener)
    }

    /**
     * Returns whatever removeChannelListener reports for the shared listener instance.
     */
    fun unregisterAgoraChannelMessageListener(agoraMessageManager: AgoraMessageManager): Boolean {
        return agoraMessageManager.removeChannelListener(mRtmChannelListener)
    }

    /**
     * With a null channel nothing is sent and neither callback runs, so no error toast appears.
     * Success is ignored, and a failure shows the AGORA_ERROR toast and logs the code and
     * description.
     */
    fun sendAgoraMessageOnRtmChannel(channel: RtmChannel?, message: RtmMessage) {
        channel?.sendMessage(message, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)
                Timber.e(
                        "sendAgoraEvents::sendMessage failed " +
                                "code: ${errorInfo?.errorCode}, " +
                                "desc: ${errorInfo?.errorDescription}"
                )
            }
        })
    }
}
