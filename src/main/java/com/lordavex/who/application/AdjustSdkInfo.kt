/*
 * Maps each ZazarApp variant to its attribution and social SDK settings: the Adjust secret, event
 * tokens, app token and Facebook app id. Each function is a stateless `when` over the receiver.
 * Three of them list every variant explicitly, while toAdjustEventKey falls back through else, so
 * a newly added variant silently receives the generic event tokens.
 */
package com.lordavex.who.application

/**
 * Every branch passes five integers, and only KARAMELCHAT's first argument differs from the
 * others. Any edit must keep the five-argument order that AdjustAppSecret expects.
 */
fun ZazarApp.toAdjustAppSecret(): AdjustAppSecret = when (this) {
    ZazarApp.WHO -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.WHO_LITE -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.SOLIVE -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.CAFE -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.PANDA -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.DODO -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.SALSA -> {
        AdjustAppSecret(
            1,
            0,
            0,
            0,
            0
        )
    }
    ZazarApp.KARAMELCHAT -> {
        AdjustAppSecret(
            -1,
            0,
            0,
            0,
            0
        )
    }
}

/**
 * Only WHO and WHO_LITE get the WHO-prefixed set of eight tokens. Every other variant, including
 * any added later, shares the generic set through else.
 */
fun ZazarApp.toAdjustEventKey(): AdjustEventKey = when (this) {
    ZazarApp.WHO, ZazarApp.WHO_LITE -> {
        AdjustEventKey("WHO_ADJUST_EVENT_TOKEN_1", "WHO_ADJUST_EVENT_TOKEN_2", "WHO_ADJUST_EVENT_TOKEN_3", "WHO_ADJUST_EVENT_TOKEN_4", "WHO_ADJUST_EVENT_TOKEN_5", "WHO_ADJUST_EVENT_TOKEN_6", "WHO_ADJUST_EVENT_TOKEN_7", "WHO_ADJUST_EVENT_TOKEN_8")
    }
    else -> {
        AdjustEventKey("ADJUST_EVENT_TOKEN_1", "ADJUST_EVENT_TOKEN_2", "ADJUST_EVENT_TOKEN_3", "ADJUST_EVENT_TOKEN_4", "ADJUST_EVENT_TOKEN_5", "ADJUST_EVENT_TOKEN_6", "ADJUST_EVENT_TOKEN_7", "ADJUST_EVENT_TOKEN_8")
    }
}

/**
 * Each variant has its own distinct token string, and adding a variant forces a new case here.
 */
fun ZazarApp.toAdjustAppToken(): String = when (this) {
    ZazarApp.WHO -> "WHO_ADJUST_APP_TOKEN"
    ZazarApp.WHO_LITE -> "WHO_LITE_ADJUST_APP_TOKEN"
    ZazarApp.SOLIVE -> "SOLIVE_ADJUST_APP_TOKEN"
    ZazarApp.CAFE -> "CAFE_ADJUST_APP_TOKEN"
    ZazarApp.PANDA -> "PANDA_ADJUST_APP_TOKEN"
    ZazarApp.DODO -> "DODO_ADJUST_APP_TOKEN"
    ZazarApp.SALSA -> "SALSA_ADJUST_APP_TOKEN"
    ZazarApp.KARAMELCHAT -> "KARAMELCHAT_ADJUST_APP_TOKEN"
}

/**
 * SALSA and KARAMELCHAT return null, so callers must handle a missing Facebook id before using it.
 */
fun ZazarApp.toFacebookAppId(): String? = when (this) {
    ZazarApp.WHO -> "WHO_FACEBOOK_APP_ID"
    ZazarApp.WHO_LITE -> "WHO_LITE_FACEBOOK_APP_ID"
    ZazarApp.SOLIVE -> "SOLIVE_FACEBOOK_APP_ID"
    ZazarApp.CAFE -> "CAFE_FACEBOOK_APP_ID"
    ZazarApp.PANDA -> "PANDA_FACEBOOK_APP_ID"
    ZazarApp.DODO -> "DODO_FACEBOOK_APP_ID"
    ZazarApp.SALSA -> null
    ZazarApp.KARAMELCHAT -> null
}
