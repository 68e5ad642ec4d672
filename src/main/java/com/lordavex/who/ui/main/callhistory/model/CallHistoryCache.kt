/*
 * Holds a fetched call history response together with a flag saying whether more items remain to
 * load.
 */
package com.lordavex.who.ui.main.callhistory.model

import com.lordavex.who.model.response.callhistory.APICallHistoryResponse

data class CallHistoryCache(
    var response: APICallHistoryResponse?,
    var doesHaveMoreItem: Boolean
)
