/*
 * Input to LiveStreamMenuOptionItem.buildOptions; the nullable flags default to null, which leaves
 * their host options out.
 */
package com.lordavex.who.ui.optionbottomsheet

open class LivestreamMenuOptionParameters(
    val isHost: Boolean,
    val isVideoEnabled: Boolean,
    val isHdQuality: Boolean,
    open val isMicMuted: Boolean? = null,
    open val isFaceFilterOn: Boolean? = null,
    open val isCameraOn: Boolean? = null,
)
