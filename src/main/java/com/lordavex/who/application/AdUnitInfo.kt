/*
 * Picks the ad unit identifiers each ZazarApp variant uses, as one AdUnitData for AdMob and one
 * for AppLovin bundled into an AdUnitInfo. toAdUnitInfo is a `when` over ZazarApp with no else
 * branch, so adding a new variant will not compile until it gets its own branch here. Every call
 * builds fresh objects, and nothing is cached or shared between calls. On the AdMob side each
 * AdUnit gets both a release and a debug string. On the AppLovin side each AdUnit gets only a
 * release string, so debug keeps whatever default AdUnit declares.
 */
package com.lordavex.who.application

import com.lordavex.who.utilities.advertisement.AdUnit
import com.lordavex.who.utilities.advertisement.AdUnitData
import com.lordavex.who.utilities.advertisement.GenericAdUnit

/**
 * Pairs the two networks' unit sets for one app. Callers choose a network by reading the matching
 * property rather than by passing a key.
 */
data class AdUnitInfo(
    val adMobUnitData: AdUnitData,
    val applovinUnitData: AdUnitData
)

/**
 * Resolves the receiver to its hard-coded unit set by matching the enum value. Since this is an
 * expression-bodied `when`, the branch's AdUnitInfo is returned directly, and each call yields a
 * new instance with the same contents.
 */
fun ZazarApp.toAdUnitInfo(): AdUnitInfo = when (this) {
    /**
     * In WHO's AdMob set, both GenericAdUnit entries fill only the first slot and pass null for
     * the other two. In the AppLovin set, searchAdUnit fills the first and third slots and
     * inboxAdUnit fills the first and second. Code reading those slots must treat the second and
     * third as optional.
     */
    ZazarApp.WHO -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial = AdUnit(release = "APPLOVIN_WHO_BANNER_UNIT_ID"),
                rewarded = AdUnit(release = "APPLOVIN_WHO_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_WHO_INTERSTITIAL_UNIT_ID"), null, AdUnit(release = "APPLOVIN_WHO_INTERSTITIAL_EXTRA_UNIT_ID")),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_WHO_REWARDED_UNIT_ID"), AdUnit(release = "APPLOVIN_WHO_REWARDED_EXTRA_UNIT_ID"), null),
            ),
        )
    }
    /**
     * WHO_LITE is the only branch whose AdMob release strings differ from the shared set. Both
     * networks use LITE-specific keys, while the debug strings stay identical to every other
     * branch.
     */
    ZazarApp.WHO_LITE -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_LITE_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_LITE_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_LITE_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_LITE_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial = AdUnit(release = "APPLOVIN_WHO_LITE_BANNER_UNIT_ID"),
                rewarded = AdUnit(release = "APPLOVIN_WHO_LITE_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_WHO_LITE_INTERSTITIAL_UNIT_ID"), null, AdUnit(release = "APPLOVIN_WHO_LITE_INTERSTITIAL_EXTRA_UNIT_ID")),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_WHO_LITE_REWARDED_UNIT_ID"), AdUnit(release = "APPLOVIN_WHO_LITE_REWARDED_EXTRA_UNIT_ID"), null)
            ),
        )
    }
    /**
     * SOLIVE reuses the same AdMob release and debug strings as WHO, so only its AppLovin set is
     * distinct. It follows the same slot pattern: search fills the first and third slots, and
     * inbox fills the first and second.
     */
    ZazarApp.SOLIVE -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial =
                AdUnit(release = "APPLOVIN_SOLIVE_BANNER_UNIT_ID"),
                rewarded =
                AdUnit(release = "APPLOVIN_SOLIVE_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(
                    AdUnit(release = "APPLOVIN_SOLIVE_INTERSTITIAL_UNIT_ID"),
                    null,
                    AdUnit(release = "APPLOVIN_SOLIVE_INTERSTITIAL_EXTRA_UNIT_ID")
                ),
                inboxAdUnit = GenericAdUnit(
                    AdUnit(release = "APPLOVIN_SOLIVE_REWARDED_UNIT_ID"),
                    AdUnit(release = "APPLOVIN_SOLIVE_REWARDED_EXTRA_UNIT_ID"),
                    null
                )
            ),
        )
    }
    /**
     * CAFE and SALSA share this one branch, so both always receive identical units. Giving SALSA
     * its own values means splitting this branch first; otherwise any edit here changes CAFE too.
     */
    ZazarApp.CAFE, ZazarApp.SALSA -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial =
                AdUnit(release = "APPLOVIN_CAFE_BANNER_UNIT_ID"),
                rewarded =
                AdUnit(release = "APPLOVIN_CAFE_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(
                    AdUnit(release = "APPLOVIN_CAFE_INTERSTITIAL_UNIT_ID"),
                    null,
                    AdUnit(release = "APPLOVIN_CAFE_INTERSTITIAL_EXTRA_UNIT_ID")
                ),
                inboxAdUnit = GenericAdUnit(
                    AdUnit(release = "APPLOVIN_CAFE_REWARDED_UNIT_ID"),
                    AdUnit(release = "APPLOVIN_CAFE_REWARDED_EXTRA_UNIT_ID"),
                    null
                )
            ),
        )
    }
    /**
     * PANDA keeps the shared AdMob set and has PANDA-prefixed AppLovin keys. It uses the same slot
     * layout as WHO, with the extra unit in the third slot for search and in the second slot for
     * inbox.
     */
    ZazarApp.PANDA -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial = AdUnit(release = "APPLOVIN_PANDA_BANNER_UNIT_ID"),
                rewarded = AdUnit(release = "APPLOVIN_PANDA_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_PANDA_INTERSTITIAL_UNIT_ID"), null, AdUnit(release = "APPLOVIN_PANDA_INTERSTITIAL_EXTRA_UNIT_ID")),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_PANDA_REWARDED_UNIT_ID"), AdUnit(release = "APPLOVIN_PANDA_REWARDED_EXTRA_UNIT_ID"), null)
            ),
        )
    }
    /**
     * DODO mirrors the PANDA structure exactly, differing only in the DODO prefix on its AppLovin
     * release keys. Keep the slot positions aligned with the other branches if a new extra unit is
     * added.
     */
    ZazarApp.DODO -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial = AdUnit(release = "APPLOVIN_DODO_BANNER_UNIT_ID"),
                rewarded = AdUnit(release = "APPLOVIN_DODO_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_DODO_INTERSTITIAL_UNIT_ID"), null, AdUnit(release = "APPLOVIN_DODO_INTERSTITIAL_EXTRA_UNIT_ID")),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "APPLOVIN_DODO_REWARDED_UNIT_ID"), AdUnit(release = "APPLOVIN_DODO_REWARDED_EXTRA_UNIT_ID"), null)
            ),
        )
    }

    /**
     * KARAMELCHAT repeats the CAFE AppLovin keys in a separate branch rather than joining the CAFE
     * and SALSA case. Changing a CAFE key therefore has to be done in both places for these
     * variants to stay the same.
     */
    ZazarApp.KARAMELCHAT -> {
        AdUnitInfo(
            AdUnitData(
                interstitial =
                AdUnit(release = "ADMOB_BANNER_UNIT_ID", debug = "ca-app-pub-3940256099942544/1033173712"),
                rewarded =
                AdUnit(release = "ADMOB_NATIVE_UNIT_ID", debug = "ca-app-pub-3940256099942544/5224354917"),
                searchAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_INTERSTITIAL_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null),
                inboxAdUnit = GenericAdUnit(AdUnit(release = "ADMOB_REWARDED_UNIT_ID", debug = "ca-app-pub-3940256099942544/2247696110"), null, null)
            ),
            AdUnitData(
                interstitial =
                AdUnit(release = "APPLOVIN_CAFE_BANNER_UNIT_ID"),
                rewarded =
                AdUnit(release = "APPLOVIN_CAFE_NATIVE_UNIT_ID"),
                searchAdUnit = GenericAdUnit(
                    AdUnit(release = "APPLOVIN_CAFE_INTERSTITIAL_UNIT_ID"),
                    null,
                    AdUnit(release = "APPLOVIN_CAFE_INTERSTITIAL_EXTRA_UNIT_ID")
                ),
                inboxAdUnit = GenericAdUnit(
                    AdUnit(release = "APPLOVIN_CAFE_REWARDED_UNIT_ID"),
                    AdUnit(release = "APPLOVIN_CAFE_REWARDED_EXTRA_UNIT_ID"),
                    null
                )
            ),
        )
    }
}
