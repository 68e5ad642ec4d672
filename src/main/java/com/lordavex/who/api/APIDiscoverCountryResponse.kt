/*
 * Wraps the discover_countries list; it starts empty, so an absent key yields none.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIDiscoverCountryResponse {
    @SerializedName("discover_countries")
    val countries: List<APIDiscoveryCountryItem> = emptyList()
}
