/*
 * Per-stream preview state: local agora id, weakly held render view, channel connection, end
 * callback and a weakly held event listener.
 */
package com.lordavex.who.stream.preview

import android.view.TextureView
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import java.lang.ref.WeakReference

internal data class CardAgoraInfo(
    val agoraId: Int,
    val view: WeakReference<TextureView>,
    val rtcConnection: RtcConnection,
    val onStreamEnd: () -> Unit,
    var eventListener: WeakReference<IRtcEngineEventHandler>? = null
)
