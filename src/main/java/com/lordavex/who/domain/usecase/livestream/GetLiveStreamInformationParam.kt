/*
 * Holds the optional live stream id used to request stream information.
 */
package com.lordavex.who.domain.usecase.livestream

data class GetLiveStreamInformationParam(
    val liveStreamId: String? = null
)
