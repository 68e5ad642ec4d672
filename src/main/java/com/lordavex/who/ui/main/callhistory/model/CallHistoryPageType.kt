/*
 * Lists the two call history pages, each carrying its page name as a string.
 */
package com.lordavex.who.ui.main.callhistory.model

enum class CallHistoryPageType(val pageName: String) {
    ALL("ALL"),
    MISSED("MISSED")
}
