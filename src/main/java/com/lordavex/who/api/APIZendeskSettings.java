package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * Zendesk support settings from the welcome settings: the identifier that names this user's
 * anonymous Zendesk identity and registers the device for push.
 */
public class APIZendeskSettings {
    @SerializedName("identifier")
    private String identifier;

    public APIZendeskSettings() {
    }

    public String getIdentifier() {
        return identifier;
    }
}
