/*
 * Names the two kinds of call history: missed calls and all calls.
 */
package com.lordavex.who.ui.main.callhistory.model

enum class CallHistoryType {
    MISSED,
    ALL;

    companion object
}
