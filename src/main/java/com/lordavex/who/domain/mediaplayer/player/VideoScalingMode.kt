/*
 * Scaling choices for video; the player maps DEFAULT to scale-to-fit.
 */
package com.lordavex.who.domain.mediaplayer.player

enum class VideoScalingMode {
    VIDEO_SCALING_MODE_SCALE_TO_FIT,
    VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING,
    VIDEO_SCALING_MODE_DEFAULT
}
