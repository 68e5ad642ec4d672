/*
 * Gives each kind of livestream socket message its own subclass of one sealed type, so a `when`
 * over LivestreamSocketEvent can cover every case. Each subclass passes its typed data to the
 * parent, where it is stored as payload of type Any. A consumer learns the data's type from which
 * subclass it holds.
 */
package com.lordavex.who.utilities

import com.lordavex.who.model.websocket.AgoraLogUploadData
import com.lordavex.who.model.websocket.ForceStreamToPrivateData
import com.lordavex.who.model.websocket.LivestreamEndedData
import com.lordavex.who.model.websocket.LivestreamKickedData
import com.lordavex.who.model.websocket.LivestreamMutedData
import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.model.websocket.LivestreamUnMutedData
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData

/**
 * The subclasses' constructor parameters are not properties. payload is the only place their data
 * is kept, and it must be cast back to the type the subclass implies.
 */
sealed class LivestreamSocketEvent (val payload: Any):EventType() {
    class StreamEnded(data:LivestreamEndedData):LivestreamSocketEvent(data)
    /**
     * The element type of the list is unknown, so each item must be checked before use.
     */
    class EventList(eventList: ArrayList<*>) : LivestreamSocketEvent(eventList)
    class Arrival(data:ArrivalMessageEventData):LivestreamSocketEvent(data)
    class Message(data:TextStreamEventData):LivestreamSocketEvent(data)
    class Gift(data:GiftStreamEventData):LivestreamSocketEvent(data)
    class TopGifters(data:TopGiftersUpdateStreamEventData):LivestreamSocketEvent(data)
    class Coin(data:CoinCountEventData):LivestreamSocketEvent(data)
    class Viewer(data:ViewerCountEventData):LivestreamSocketEvent(data)
    class NewFollower(data:NewFollowerMessageEventData):LivestreamSocketEvent(data)
    class Kicked(data:LivestreamKickedData):LivestreamSocketEvent(data)
    class Muted(data:LivestreamMutedData):LivestreamSocketEvent(data)
    class UnMuted(data:LivestreamUnMutedData):LivestreamSocketEvent(data)
    class TurnedPrivate(data:LivestreamTurnedPrivateData):LivestreamSocketEvent(data)
    class ForceStreamToPrivate(dataForce: ForceStreamToPrivateData): LivestreamSocketEvent(dataForce)
    class VipEnter(data:VipEnterStreamEventData):LivestreamSocketEvent(data)
    class AgoraLogUpload(data:AgoraLogUploadData):LivestreamSocketEvent(data)
    /**
     * This is the only subclass with an extra property, livestreamId. Its data is untyped, so
     * nothing fixes the payload's type.
     */
    class SendToAgora(data:Any, val livestreamId: String):LivestreamSocketEvent(data)
}
