/*
 * Names the three ways a call history load can be requested.
 */
package com.lordavex.who.ui.main.callhistory

enum class CallHistoryFetchOptions {
    INITIAL, REFRESH, ADDITIONAL
}
