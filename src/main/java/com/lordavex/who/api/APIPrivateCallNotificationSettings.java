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
     * When these settings arrived (milliseconds); timeToLive counts from here. Kept when the
     * settings are stored and read back.
     */
    @SerializedName("received_at")
    private long receivedAt = System.currentTimeMillis();

    /**
     * The private-call background service should run.
     */
    public boolean isEnabled() {
        return shouldUsePrivateCallBackgroundService;
    }

    /**
     * The service should report that it is alive.
     */
    public boolean shouldSendAliveEvent() {
        return shouldSendImAliveBeacon;
    }

    /**
     * The settings are still fresh: timeToLive milliseconds have not passed since they arrived.
     */
    public boolean isTtlValid() {
        return timeToLive != null && System.currentTimeMillis() < receivedAt + timeToLive;
    }

    /**
     * Text of the background service's notification.
     */
    public String getNotificationText() {
        return backgroundServiceNotification;
    }

    /**
     * May still be null if the JSON sends an explicit null.
     */
    public Integer getNotificationTimeout() {
        return notificationTimeout;
    }
}
