/*
 * Ad formats that tag ad events: rewarded, interstitial, native or generic.
 */
package com.lordavex.who.analytics

enum class AdEventType(val value: String) {
    REWARDED("rewarded"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    GENERIC("generic"),
}
