/*
 * Gson model of a discover sections update that carries the list of discover_sections together
 * with a Long timestamp.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIDiscoverSection

data class GeneralDiscoverSectionsUpdateData(
    @SerializedName("discover_sections")
    var discoverSections: ArrayList<APIDiscoverSection>,

    @SerializedName("timestamp")
    var timestamp: Long
)
