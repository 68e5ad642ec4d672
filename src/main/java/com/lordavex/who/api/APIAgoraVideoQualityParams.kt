/*
 * Pairs one video quality per tier under the JSON keys "normal" and "high_definition"; either tier
 * may be absent.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIAgoraVideoQualityParams(

    @SerializedName("normal")
    val normal: APIAgoraVideoQuality?,

    @SerializedName("high_definition")
    val highDefinition: APIAgoraVideoQuality?

)
