/*
 * Gson-mapped page of live-stream viewers, holding count info, the viewer list and optional
 * pagination meta.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIPaginationMeta

data class APILiveStreamViewersResponse(
    @SerializedName("count_info") var countInfo: ViewerCountInfo,
    @SerializedName("viewers") var viewers: ArrayList<LiveStreamViewerInfo>,
    @SerializedName("meta") var meta: APIPaginationMeta?
)
