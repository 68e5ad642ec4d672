package com.lordavex.who.ui.main

import androidx.annotation.IdRes
import com.lordavex.who.R

/**
 * Enum class representing different main dialog types in the application.
 *
 * Each entry holds the corresponding destination ID used for navigation.
 *
 * @property menuItemId The navigation destination ID of the dialog.
 */
enum class MainDialog(@IdRes val menuItemId: Int) {
    /**
     * Each entry maps a dialog to its navigation destination id; these ids must match destinations
     * in the navigation graph.
     */
    BUY_COIN(R.id.buyCoinDialogFragment),
    LIVE_STREAM_NO_COIN(R.id.liveStreamNoCoinDialogFragment),
    VERIFICATION_REQUIRED(R.id.verificationRequiredDialogFragment),
    GENDER_INTEREST(R.id.genderInterestDialogFragment),
    MULTIPLE_OFFERS(R.id.multipleOffersDialogFragment),
    WELCOME_COINS(R.id.welcomeCoinsDialogFragment),
    FREE_COIN_CLAIM(R.id.freeCoinClaimDialogFragment),
    APP_RULES(R.id.appRulesDialogFragment),
    AGE_VERIFICATION(R.id.ageVerificationDialogFragment),
    MATCH_LIMITATION(R.id.matchLimitationDialogFragment),
    DAILY_AWARD(R.id.dailyAwardDialogFragment),
    GAME_CENTER_PROMOTION(R.id.gameCenterPromotionDialogFragment),
    SPECIAL_OFFER_COIN(R.id.specialOfferCoinDialogFragment),
    SPECIAL_OFFER_GIFT(R.id.specialOfferGiftDialogFragment),
    /**
     * CRAZY_SALE points to an overlay fragment rather than a dialog fragment.
     */
    CRAZY_SALE(R.id.crazySaleOverlayFragment),
    /**
     * VIP_UNLIMITED_MESSAGES_INFO is shown by checkVipUnlimitedMessagesInfoPopup for VIP users who
     * have not yet seen it.
     */
    VIP_UNLIMITED_MESSAGES_INFO(R.id.vipUnlimitedMessagesInfoPopup),
    PHONE_VERIFICATION_AWARD(R.id.phoneVerificationAwardDialogFragment),
    /**
     * DRAW_OVER_PERMISSION names the dialog for the draw-over-other-apps permission, which the
     * streamer agreement flow checks before searching users.
     */
    DRAW_OVER_PERMISSION(R.id.drawOverPermissionDialogFragment)
}
