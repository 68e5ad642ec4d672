package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response model for private call notification settings. Field initializers act as defaults
 * only when Gson builds the object through a no-arg constructor and the key is absent.
 */
public class APIPrivateCallNotificationSettings {
    @SerializedName("shouldUsePrivateCallBackgroundService")
    private boolean shouldUsePrivateCallBackgroundService = false;
    @SerializedName("should_send_i_m_alive_beacon")
    private boolean shouldSendImAliveBeacon;
    @SerializedName("timeToLive")
    private Long timeToLive = null;
    @SerializedName("notificationTimeout")
    private Integer notificationTimeout = 60;
    @SerializedName("backgroundServiceNotification")
    private String backgroundServiceNotification = "App is running in background";

    /**
     * May still be null if the JSON sends an explicit null.
     */
    public Integer getNotificationTimeout() {
        return notificationTimeout;
    }
}
