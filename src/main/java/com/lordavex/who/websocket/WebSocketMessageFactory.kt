/*
 * Turns the type text of an incoming socket message into the object that handles it, or into null
 * when the type is not recognised. The factory is a singleton, and it only holds one dagger Lazy
 * per handler class. Building the factory therefore builds no handler, and a handler's own
 * dependencies are resolved only when its type first arrives. To support a new message type, add
 * three things that must agree: an import, a constructor parameter, and a branch in createMessage
 * whose string matches what the server sends.
 */
package com.lordavex.who.websocket

import com.lordavex.who.websocket.messages.AgoraLogUploadMessage
import com.lordavex.who.websocket.messages.CompleteSendPremiumMediaMessage
import com.lordavex.who.websocket.messages.ExternalPaymentSucceededMessage
import com.lordavex.who.websocket.messages.ForceRestartMessage
import com.lordavex.who.websocket.messages.GameBetMessage
import com.lordavex.who.websocket.messages.GameInitMessage
import com.lordavex.who.websocket.messages.GameRefundMessage
import com.lordavex.who.websocket.messages.GameWinMessage
import com.lordavex.who.websocket.messages.GeneralBannersUpdateMessage
import com.lordavex.who.websocket.messages.GeneralCoinUpdateMessage
import com.lordavex.who.websocket.messages.GeneralDiscoverSectionsUpdateMessage
import com.lordavex.who.websocket.messages.GeneralUnseenInAppNotificationsMessage
import com.lordavex.who.websocket.messages.GeneralVipStateUpdateMessage
import com.lordavex.who.websocket.messages.GiftsUpdatedMessage
import com.lordavex.who.websocket.messages.HybridFreshLoadMessage
import com.lordavex.who.websocket.messages.InvalidAuthMessage
import com.lordavex.who.websocket.messages.LivestreamArrivalMessage
import com.lordavex.who.websocket.messages.LivestreamCoinsUpdateMessage
import com.lordavex.who.websocket.messages.LivestreamEndedMessage
import com.lordavex.who.websocket.messages.LivestreamForcedPrivateMessage
import com.lordavex.who.websocket.messages.LivestreamGiftSentMessage
import com.lordavex.who.websocket.messages.LivestreamKickedMessage
import com.lordavex.who.websocket.messages.LivestreamMessageSentMessage
import com.lordavex.who.websocket.messages.LivestreamMutedMessage
import com.lordavex.who.websocket.messages.LivestreamNewFollowerMessage
import com.lordavex.who.websocket.messages.LivestreamTopGiftersUpdateMessage
import com.lordavex.who.websocket.messages.LivestreamTurnedPrivateMessage
import com.lordavex.who.websocket.messages.LivestreamUnMutedMessage
import com.lordavex.who.websocket.messages.LivestreamViewersUpdateMessage
import com.lordavex.who.websocket.messages.LivestreamVipEnterMessage
import com.lordavex.who.websocket.messages.NewCallHistoryRecordMessage
import com.lordavex.who.websocket.messages.NewFavoriteInAppNotificationMessage
import com.lordavex.who.websocket.messages.NewMatchMessage
import com.lordavex.who.websocket.messages.RatingUpdateMessage
import com.lordavex.who.websocket.messages.SpecialOfferReceiveMessage
import com.lordavex.who.websocket.messages.SpecialOfferRemovalMessage
import com.lordavex.who.websocket.messages.StripePaymentSucceededMessage
import com.lordavex.who.websocket.messages.UnseenMissedCallMessage
import com.lordavex.who.websocket.messages.UpdateMatchMessage
import com.lordavex.who.websocket.messages.UserLoggedOutMessage
import com.lordavex.who.websocket.messages.WelcomeSettingsUpdateMessage
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Maps the type of a server socket message to the handler of its payload. Each type is the handler's
 * name in snake case without the "Message" suffix, e.g. "force_restart" for ForceRestartMessage or
 * "user_logged_out" for UserLoggedOutMessage. Handlers are created on first use.
 */
@Singleton
class WebSocketMessageFactory @Inject constructor(
    private val agoraLogUploadMessage: Lazy<AgoraLogUploadMessage>,
    private val completeSendPremiumMediaMessage: Lazy<CompleteSendPremiumMediaMessage>,
    private val externalPaymentSucceededMessage: Lazy<ExternalPaymentSucceededMessage>,
    private val forceRestartMessage: Lazy<ForceRestartMessage>,
    private val gameBetMessage: Lazy<GameBetMessage>,
    private val gameInitMessage: Lazy<GameInitMessage>,
    private val gameRefundMessage: Lazy<GameRefundMessage>,
    private val gameWinMessage: Lazy<GameWinMessage>,
    private val generalBannersUpdateMessage: Lazy<GeneralBannersUpdateMessage>,
    private val generalCoinUpdateMessage: Lazy<GeneralCoinUpdateMessage>,
    private val generalDiscoverSectionsUpdateMessage: Lazy<GeneralDiscoverSectionsUpdateMessage>,
    private val generalUnseenInAppNotificationsMessage: Lazy<GeneralUnseenInAppNotificationsMessage>,
    private val generalVipStateUpdateMessage: Lazy<GeneralVipStateUpdateMessage>,
    private val giftsUpdatedMessage: Lazy<GiftsUpdatedMessage>,
    private val hybridFreshLoadMessage: Lazy<HybridFreshLoadMessage>,
    private val invalidAuthMessage: Lazy<InvalidAuthMessage>,
    private val livestreamArrivalMessage: Lazy<LivestreamArrivalMessage>,
    private val livestreamCoinsUpdateMessage: Lazy<LivestreamCoinsUpdateMessage>,
    private val livestreamEndedMessage: Lazy<LivestreamEndedMessage>,
    private val livestreamForcedPrivateMessage: Lazy<LivestreamForcedPrivateMessage>,
    private val livestreamGiftSentMessage: Lazy<LivestreamGiftSentMessage>,
    private val livestreamKickedMessage: Lazy<LivestreamKickedMessage>,
    private val livestreamMessageSentMessage: Lazy<LivestreamMessageSentMessage>,
    private val livestreamMutedMessage: Lazy<LivestreamMutedMessage>,
    private val livestreamNewFollowerMessage: Lazy<LivestreamNewFollowerMessage>,
    private val livestreamTopGiftersUpdateMessage: Lazy<LivestreamTopGiftersUpdateMessage>,
    private val livestreamTurnedPrivateMessage: Lazy<LivestreamTurnedPrivateMessage>,
    private val livestreamUnMutedMessage: Lazy<LivestreamUnMutedMessage>,
    private val livestreamViewersUpdateMessage: Lazy<LivestreamViewersUpdateMessage>,
    private val livestreamVipEnterMessage: Lazy<LivestreamVipEnterMessage>,
    private val newCallHistoryRecordMessage: Lazy<NewCallHistoryRecordMessage>,
    private val newFavoriteInAppNotificationMessage: Lazy<NewFavoriteInAppNotificationMessage>,
    private val newMatchMessage: Lazy<NewMatchMessage>,
    private val ratingUpdateMessage: Lazy<RatingUpdateMessage>,
    private val specialOfferReceiveMessage: Lazy<SpecialOfferReceiveMessage>,
    private val specialOfferRemovalMessage: Lazy<SpecialOfferRemovalMessage>,
    private val stripePaymentSucceededMessage: Lazy<StripePaymentSucceededMessage>,
    private val unseenMissedCallMessage: Lazy<UnseenMissedCallMessage>,
    private val updateMatchMessage: Lazy<UpdateMatchMessage>,
    private val userLoggedOutMessage: Lazy<UserLoggedOutMessage>,
    private val welcomeSettingsUpdateMessage: Lazy<WelcomeSettingsUpdateMessage>,
) {

    // The type is matched exactly and case-sensitively against fixed strings. A null type, an
    // unknown type or a different spelling falls to else and returns null, so callers must skip
    // such messages. For example, "force_restart" returns the ForceRestartMessage handler, but
    // "Force_Restart" or "force-restart" returns null. Calling get() on a dagger Lazy creates the
    // handler on the first call and returns that same object afterwards. Repeated messages of one
    // type therefore reach one shared handler, and any state it keeps carries over between
    // messages. The star-projected return type hides the payload type from the caller.
    fun createMessage(type: String?): WebSocketMessage<*>? = when (type) {
        "agora_log_upload" -> agoraLogUploadMessage.get()
        "complete_send_premium_media" -> completeSendPremiumMediaMessage.get()
        "external_payment_succeeded" -> externalPaymentSucceededMessage.get()
        "force_restart" -> forceRestartMessage.get()
        "game_bet" -> gameBetMessage.get()
        "game_init" -> gameInitMessage.get()
        "game_refund" -> gameRefundMessage.get()
        "game_win" -> gameWinMessage.get()
        "general_banners_update" -> generalBannersUpdateMessage.get()
        "general_coin_update" -> generalCoinUpdateMessage.get()
        "general_discover_sections_update" -> generalDiscoverSectionsUpdateMessage.get()
        "general_unseen_in_app_notifications" -> generalUnseenInAppNotificationsMessage.get()
        "general_vip_state_update" -> generalVipStateUpdateMessage.get()
        "gifts_updated" -> giftsUpdatedMessage.get()
        "hybrid_fresh_load" -> hybridFreshLoadMessage.get()
        "invalid_auth" -> invalidAuthMessage.get()
        "livestream_arrival" -> livestreamArrivalMessage.get()
        "livestream_coins_update" -> livestreamCoinsUpdateMessage.get()
        "livestream_ended" -> livestreamEndedMessage.get()
        "livestream_forced_private" -> livestreamForcedPrivateMessage.get()
        "livestream_gift_sent" -> livestreamGiftSentMessage.get()
        "livestream_kicked" -> livestreamKickedMessage.get()
        "livestream_message_sent" -> livestreamMessageSentMessage.get()
        "livestream_muted" -> livestreamMutedMessage.get()
        "livestream_new_follower" -> livestreamNewFollowerMessage.get()
        "livestream_top_gifters_update" -> livestreamTopGiftersUpdateMessage.get()
        "livestream_turned_private" -> livestreamTurnedPrivateMessage.get()
        "livestream_un_muted" -> livestreamUnMutedMessage.get()
        "livestream_viewers_update" -> livestreamViewersUpdateMessage.get()
        "livestream_vip_enter" -> livestreamVipEnterMessage.get()
        "new_call_history_record" -> newCallHistoryRecordMessage.get()
        "new_favorite_in_app_notification" -> newFavoriteInAppNotificationMessage.get()
        "new_match" -> newMatchMessage.get()
        "rating_update" -> ratingUpdateMessage.get()
        "special_offer_receive" -> specialOfferReceiveMessage.get()
        "special_offer_removal" -> specialOfferRemovalMessage.get()
        "stripe_payment_succeeded" -> stripePaymentSucceededMessage.get()
        "unseen_missed_call" -> unseenMissedCallMessage.get()
        "update_match" -> updateMatchMessage.get()
        "user_logged_out" -> userLoggedOutMessage.get()
        "welcome_settings_update" -> welcomeSettingsUpdateMessage.get()
        else -> null
    }
}
