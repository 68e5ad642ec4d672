/*
 * Exposes the faceUnityDeviceLevel field of each UserInfoProto from the source flow as a flow of
 * Int values.
 */
package com.lordavex.who.data.local.storage

import com.lordavex.who.proto.UserInfoProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FaceUnityDeviceLevelFlow(private val source: Flow<UserInfoProto>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call collects the source anew, and values keep upstream order.
        source.collect { userInfo ->
            collector.emit(userInfo.faceUnityDeviceLevel)
        }
    }
}
