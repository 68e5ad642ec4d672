package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * The server's help settings from the welcome settings; when enabled the settings screens hide
 * their own contact and help entries.
 */
public class APIHelpConfig {
    @SerializedName("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
