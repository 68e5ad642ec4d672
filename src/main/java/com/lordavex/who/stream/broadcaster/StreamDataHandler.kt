/*
 * Function object that passes every StreamData it is invoked with to the activity's initUIbyModel.
 */
package com.lordavex.who.stream.broadcaster

import com.lordavex.who.stream.model.StreamData

internal class StreamDataHandler(
    private val activity: StreamActivity
) : (StreamData) -> Unit {
    override fun invoke(streamData: StreamData) {
        activity.initUIbyModel(streamData)
    }
}
