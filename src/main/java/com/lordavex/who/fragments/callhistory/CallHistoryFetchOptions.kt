/*
 * Names the three kinds of call-history load: initial, refresh and additional.
 */
package com.lordavex.who.fragments.callhistory

enum class CallHistoryFetchOptions {
    INITIAL,
    REFRESH,
    ADDITIONAL
}
