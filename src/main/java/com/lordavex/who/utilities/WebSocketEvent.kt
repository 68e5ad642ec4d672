/*
 * Defines a closed set of event types, each wrapping one payload of a specific model type. The
 * base class exposes the payload as Any, and each subclass narrows it by overriding data, so code
 * holding a WebSocketEvent can branch on the subclass and read typed data without casting. Because
 * the class is sealed, a when expression over it can be exhaustive, so adding a subclass makes
 * such expressions fail to compile until they handle it. Every event is also an EventType.
 */
package com.lordavex.who.utilities

import com.lordavex.who.api.APIPurchaseConsumeResponse
import com.lordavex.who.model.match.UpdateMatchData
import com.lordavex.who.model.response.MatchesDocumentEvent
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.websocket.ExternalPaymentSucceededData
import com.lordavex.who.model.websocket.ForceRestartData
import com.lordavex.who.model.websocket.GeneralBannersUpdateData
import com.lordavex.who.model.websocket.GeneralCoinUpdateData
import com.lordavex.who.model.websocket.GeneralDiscoverSectionsUpdateData
import com.lordavex.who.model.websocket.GeneralUnseenInAppNotificationsData
import com.lordavex.who.model.websocket.GeneralVipStateUpdateData
import com.lordavex.who.model.websocket.GiftUpdatedData
import com.lordavex.who.model.websocket.HybridFreshLoadData
import com.lordavex.who.model.websocket.NewCallHistoryRecordData
import com.lordavex.who.model.websocket.NewFavoriteInAppNotificationData
import com.lordavex.who.model.websocket.PremiumMediaSendingFinishedData
import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.model.websocket.SpecialOfferRemovalData
import com.lordavex.who.model.websocket.UnseenMissedCallData
import com.lordavex.who.model.websocket.UserLoggedOutData
import com.lordavex.who.model.websocket.WelcomeSettingsUpdateData

/**
 * Each subclass passes its payload to this constructor and also overrides data. Reading data
 * through the base type therefore calls the subclass getter and returns the same typed object the
 * subclass was built with.
 */
sealed class WebSocketEvent(open val data: Any) :
    EventType() {
    class ExternalPaymentSucceeded(override val data: ExternalPaymentSucceededData) : WebSocketEvent(data)
    /**
     * Unlike most events here, this one carries the API purchase-consume response model rather
     * than a websocket model.
     */
    class StripePaymentSucceeded(override val data: APIPurchaseConsumeResponse) : WebSocketEvent(data)
    class UpdateMatch(override val data: UpdateMatchData) : WebSocketEvent(data)
    class SpecialOfferReceive(override val data: SpecialOfferData) : WebSocketEvent(data)
    class SpecialOfferRemoval(override val data: SpecialOfferRemovalData) : WebSocketEvent(data)
    /**
     * The payload is the response-package MatchesDocumentEvent, not a type from the websocket
     * model package.
     */
    class NewMatch(override val data: MatchesDocumentEvent) : WebSocketEvent(data)
    class PremiumMediaSendingFinished(override val data: PremiumMediaSendingFinishedData) :
        WebSocketEvent(data)
    class RatingUpdated(override val data: RatingUpdateData): WebSocketEvent(data)
    class GiftUpdated(override val data: GiftUpdatedData): WebSocketEvent(data)
    class UserLoggedOut(override val data: UserLoggedOutData): WebSocketEvent(data)
    class BannerUpdated(override val data: GeneralBannersUpdateData) : WebSocketEvent(data)
    class GeneralVipStateUpdate(override val data: GeneralVipStateUpdateData) : WebSocketEvent(data)
    class WelcomeSettingsUpdate(override val data: WelcomeSettingsUpdateData) : WebSocketEvent(data)
    class GeneralDiscoverSectionsUpdated(override val data: GeneralDiscoverSectionsUpdateData) : WebSocketEvent(data)
    class NewCallHistoryRecord(override val data: NewCallHistoryRecordData) : WebSocketEvent(data)
    class GeneralUnseenInAppNotifications(override val data: GeneralUnseenInAppNotificationsData) : WebSocketEvent(data)
    class NewFavoriteInAppNotification(override val data: NewFavoriteInAppNotificationData): WebSocketEvent(data)
    class UnseenMissedCall(override val data: UnseenMissedCallData) : WebSocketEvent(data)
    class GeneralCoinUpdate(override val data: GeneralCoinUpdateData) : WebSocketEvent(data)
    /**
     * Each subclass holds exactly one payload object and adds no behavior of its own.
     */
    class HybridFreshLoad(override val data: HybridFreshLoadData) : WebSocketEvent(data)
    class ForceRestart(override val data: ForceRestartData) : WebSocketEvent(data)
}
