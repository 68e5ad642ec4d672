/*
 * Maps each ZazarApp to store subscription product ids: a full promoted list, one default id and a
 * list for subscription offers. allPromotedSubIds calls defaultPromotedSubId, so each app's full
 * list always includes its default id. Every when here names each enum constant with no else
 * branch, so adding a constant to ZazarApp will not compile until it gets an entry in all three
 * functions.
 */
package com.lordavex.who.application

/**
 * Entries are returned in the order written. The default id is second for WHO and WHO_LITE and
 * first for the other apps.
 */
fun ZazarApp.allPromotedSubIds() =
    when (this) {
        ZazarApp.WHO -> listOf(
            "com.lordavex.who.sub.premium",
            defaultPromotedSubId(),
            "com.lordavex.who.sub.monthly1", "com.lordavex.who.sub.monthly2", "com.lordavex.who.sub.monthly3"
        )

        ZazarApp.WHO_LITE -> listOf(
            "com.lordavex.who.sub.monthly_12month_185.99",
            defaultPromotedSubId(),
            "com.lordavex.who.sub.monthly_alt",
            "com.lordavex.who.sub.monthly_6month_alt",
            "com.lordavex.who.sub.monthly_12month_alt"
        )

        // These four apps list the introduction variant of their shared default id, which adds the
        // "_introduction" suffix to it.
        ZazarApp.SOLIVE,
        ZazarApp.CAFE,
        ZazarApp.KARAMELCHAT,
        ZazarApp.SALSA -> listOf(
            defaultPromotedSubId(),
            "com.lordavex.who.sub.monthly_12month_185.99",
            "com.lordavex.who.sub.monthly_6month_139.9",
            "com.lordavex.who.sub.monthly_39.90_alt2_introduction"
        )

        // PANDA and DODO use their own id namespaces, not the shared com.lordavex.who ones used by
        // the other apps.
        ZazarApp.PANDA,
        -> listOf(
            defaultPromotedSubId(),
            "com.galderio.meet.sub.12month",
            "com.galderio.meet.sub.6month",
            "com.galderio.meet.sub.monthly_introduction"
        )

        ZazarApp.DODO,
        -> listOf(
            defaultPromotedSubId(),
            "com.streamtech.chat.sub.12month",
            "com.streamtech.chat.sub.6month",
            "com.streamtech.chat.sub.monthly_introduction"
        )
    }

/**
 * WHO_LITE and the four apps after it share one default id. WHO, PANDA and DODO each have their
 * own.
 */
fun ZazarApp.defaultPromotedSubId() =
    when (this) {
        ZazarApp.WHO -> "com.lordavex.who.sub.monthly3"
        ZazarApp.WHO_LITE,
        ZazarApp.SOLIVE,
        ZazarApp.CAFE,
        ZazarApp.KARAMELCHAT,
        ZazarApp.SALSA -> "com.lordavex.who.sub.monthly_39.90_alt2"
        ZazarApp.PANDA -> "com.galderio.meet.sub.month"
        ZazarApp.DODO -> "com.streamtech.chat.sub.month"
    }

/**
 * For PANDA this list uses com.matchtech.cafe ids, while its other lists use
 * com.galderio.meet ids.
 */
fun ZazarApp.subscriptionOfferPromotedSubIds() =
    when (this) {
        // All six apps in the com.lordavex.who namespace share this list, ordered 12 month, 6
        // month, then monthly. The last entry equals the default id for every one of them except
        // WHO, whose default is monthly3.
        ZazarApp.WHO,
        ZazarApp.WHO_LITE,
        ZazarApp.SOLIVE,
        ZazarApp.CAFE,
        ZazarApp.KARAMELCHAT,
        ZazarApp.SALSA -> listOf(
            "com.lordavex.who.sub.monthly_12month_185.99",
            "com.lordavex.who.sub.monthly_6month_139.9",
            "com.lordavex.who.sub.monthly_39.90_alt2"
        )

        ZazarApp.PANDA -> listOf(
            "com.matchtech.cafe.sub.12month",
            "com.matchtech.cafe.sub.6month",
            "com.matchtech.cafe.sub.month"
        )

        // Here the monthly entry is the plain "month" id, which is also DODO's default. DODO's
        // full list uses the "monthly_introduction" id instead.
        ZazarApp.DODO -> listOf(
            "com.streamtech.chat.sub.12month",
            "com.streamtech.chat.sub.6month",
            "com.streamtech.chat.sub.month"
        )
    }
