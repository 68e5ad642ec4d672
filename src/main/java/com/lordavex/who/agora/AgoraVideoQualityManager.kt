/*
 * Builds Agora video encoder settings from a quality level and optional server parameters, and
 * hands out one fixed simulcast stream config. buildEncoderConfiguration picks resolution and
 * frame rate separately for each quality. When parameters are missing, NORMAL falls back to
 * 640x360 and HIGH_DEFINITION falls back to 1280x720. A null or unknown quality gets 640x360 at 15
 * fps. Every built configuration uses fixed portrait orientation and standard bitrate.
 */
package com.lordavex.who.agora

import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.api.APIAgoraVideoQualityParams

import io.agora.rtc2.SimulcastStreamConfig
import io.agora.rtc2.video.VideoEncoderConfiguration

object AgoraVideoQualityManager {
    private val defaultDimensions = VideoEncoderConfiguration.VD_640x360
    private val highDimensions = VideoEncoderConfiguration.VD_1280x720
    
    private val lowFrameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
    private val highFrameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30

    /**
     * Shared encoder preset at 640x360 and 15 fps; STANDARD_BITRATE leaves the encoder's own
     * bitrate choice in place.
     */
    private val encoderConfig = VideoEncoderConfiguration(
        defaultDimensions,
        lowFrameRate,
        VideoEncoderConfiguration.STANDARD_BITRATE,
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    )

    /**
     * Secondary stream config that reuses the default 640x360 size and the 15 fps value.
     */
    private val simulcastConfig = SimulcastStreamConfig(
        VideoEncoderConfiguration.VideoDimensions(defaultDimensions.width, defaultDimensions.height),
        -1,
        lowFrameRate.value
    )

    /**
     * Returns the same shared instance on every call, so a caller that changes it affects all
     * later callers.
     */
    fun getSimulcastConfig(): SimulcastStreamConfig {
        return simulcastConfig
    }

    fun buildEncoderConfiguration(
        quality: APIAgoraQuality?,
        params: APIAgoraVideoQualityParams?,
    ): VideoEncoderConfiguration {
        val resolution = when (quality) {
            APIAgoraQuality.NORMAL -> {
                // Width and height fall back on their own, so a normal entry with width 960 and a
                // null height gives 960x360.
                Pair(params?.normal?.width ?: defaultDimensions.width, params?.normal?.height ?: defaultDimensions.height)
            }
            APIAgoraQuality.HIGH_DEFINITION -> {
                Pair(params?.highDefinition?.width ?: highDimensions.width, params?.highDefinition?.height ?: highDimensions.height)
            }
            else -> {
                Pair(defaultDimensions.width, defaultDimensions.height)
            }
        }

        val fps = when (quality) {
            // Only an fps of exactly 30 selects 30 fps. Any other value, such as 24 or 60, or a
            // missing one, gives 15 fps.
            APIAgoraQuality.NORMAL -> if (params?.normal?.fps == 30) highFrameRate else lowFrameRate
            APIAgoraQuality.HIGH_DEFINITION -> if (params?.highDefinition?.fps == 30) highFrameRate else lowFrameRate
            else -> lowFrameRate
        }

        // A new configuration object is created on each call.
        return VideoEncoderConfiguration(
            VideoEncoderConfiguration.VideoDimensions(resolution.first, resolution.second),
            fps,
            VideoEncoderConfiguration.STANDARD_BITRATE,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
    }
}
