/*
 * Holds implementation switches for Agora and the game loading screen. The int flags default to 0
 * when absent. isEnforceRtmSignatureCheck turns its int flag into a boolean, and the other getters
 * return their fields as stored.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIImplementationConfiguration {

    @SerializedName("handle_agora_leave_channel_rejected_error")
    private int handleAgoraLeaveChannelRejectedError = 0;

    @SerializedName("agora_video_quality_settings")
    private APIAgoraVideoQualitySettings agoraVideoQualitySettings;

    @SerializedName("evoplay_loading_screen_settings")
    private APIGameCenter evoplayLoadingScreenSettings;

    @SerializedName("should_destroy_agora")
    private int shouldDestroyAgora = 0;

    /**
     * When the key is absent the default keeps the getter from returning null, but an explicit
     * JSON null still sets it to null.
     */
    @SerializedName("agora_rtm_public_key")
    private String agoraRtmPublicKey = "";

    @SerializedName("enforce_rtm_signature_check")
    private int enforceRtmSignatureCheck = 0;


    public String getAgoraRtmPublicKey() {
        return agoraRtmPublicKey;
    }

    public APIAgoraVideoQualitySettings getAgoraVideoQualitySettings() {
        return agoraVideoQualitySettings;
    }

    /**
     * Only the value 1 enables the check. The default 0, and any other number such as 2, give
     * false.
     */
    public Boolean isEnforceRtmSignatureCheck() {
        return enforceRtmSignatureCheck == 1;
    }

    public APIGameCenter getEvoplayLoadingScreenSettings() {
        return evoplayLoadingScreenSettings;
    }
}
