/*
 * Groups video quality settings by context: public and private calls, and public and private
 * livestreams. Each context is parsed from its snake_case JSON key, and any of them may be null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIAgoraVideoQualitySettings(

    @SerializedName("public_call")
    val publicCall: APIAgoraVideoQualityParams?,

    @SerializedName("private_call")
    val privateCall: APIAgoraVideoQualityParams?,

    @SerializedName("public_livestream")
    val publicLivestream: APIAgoraVideoQualityParams?,

    @SerializedName("private_livestream")
    val privateLiveStream: APIAgoraVideoQualityParams?
)
