/*
 * Lists the app variants built from this code base and gives each one its configuration values and
 * behaviour flags. The configuration properties are lazy, so each constant runs its extension
 * function once, on first access, and then keeps the result. The boolean helpers sort constants
 * into the WHO group, the cafe group, lite and streamer, and most flags are just the negation of
 * one of these groups. userAgent is worked out again on every read.
 */
package com.lordavex.who.application

enum class ZazarApp {
    WHO,
    WHO_LITE,
    SOLIVE,

    // >>>>> Cafe Apps >>>>>>>>>>>>>>>>>>>>>
    CAFE,
    PANDA,
    DODO,
    KARAMELCHAT,
    SALSA;
    // <<<<< Cafe Apps <<<<<<<<<<<<<<<<<<<<<

    val adUnitInfo: AdUnitInfo by lazy {
        toAdUnitInfo()
    }

    val adjustSdkToken: String by lazy {
        toAdjustAppToken()
    }

    val adjustAppSecret: AdjustAppSecret by lazy {
        toAdjustAppSecret()
    }

    val adjustEventKey: AdjustEventKey by lazy {
        toAdjustEventKey()
    }

    val facebookAppId: String? by lazy {
        toFacebookAppId()
    }

    val encryptedPublicKeyIap: IntArray by lazy {
        keyTableFor()
    }

    /**
     * A String has no invoke, so this call resolves to the top-level extension function of the
     * same name, not to this property.
     */
    val defaultPromotedSubId: String by lazy {
        defaultPromotedSubId()
    }

    val allPromotedSubIds: List<String> by lazy {
        allPromotedSubIds()
    }

    val subscriptionOfferPromotedSubIds: List<String> by lazy {
        subscriptionOfferPromotedSubIds()
    }

    fun isLiteVersion(): Boolean =
        when (this) {
            WHO_LITE -> true
            else -> false
        }

    fun isWhoVariant(): Boolean =
        when (this) {
            WHO,
            WHO_LITE -> true
            else -> false
        }

    fun isCafeVariant(): Boolean =
        when (this) {
            CAFE,
            PANDA,
            DODO,
            KARAMELCHAT,
            SALSA -> true
            else -> false
        }

    /**
     * SOLIVE is in neither the WHO group nor the cafe group, so it shows the gender warning and
     * also gets the white status bar and the dark background.
     */
    fun shouldShowGenderWarningDialog(): Boolean =
        !isCafeVariant()

    fun shouldPlayVideo(): Boolean =
        !isLiteVersion()

    fun shouldSetStatusBarColorWhite(): Boolean =
        !isWhoVariant()

    fun hasDarkBackground(): Boolean =
        !isWhoVariant()

    /**
     * Both streamer apps are also cafe variants, so they never show the gender warning dialog.
     */
    fun isStreamerVersion(): Boolean =
        when (this) {
            SALSA,
            KARAMELCHAT -> true
            else -> false
        }

    /**
     * The when has no else branch, so a new constant must be given a user agent here before it
     * compiles.
     */
    val userAgent: String
        get() = when (this) {
            WHO,
            WHO_LITE -> "whoapp-scorp"
            CAFE -> "whoapp-matchtech"
            DODO -> "dodoapp-streamtech"
            PANDA -> "cafeapp-galderio"
            KARAMELCHAT -> "cafeapp-karamelchat"
            SALSA -> "cafeapp-videochatparty"
            SOLIVE -> "cafeapp-matchtech"
        }
}
