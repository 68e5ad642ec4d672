/*
 * A blocked-user entry holding an id, an update time and a profile; the two-argument constructor
 * leaves updatedAt null, and toString prints only the id and the profile.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class APIBlockedUser {
    @SerializedName("id")
    private String userId;
    @SerializedName("updatedAt")
    private Date updatedAt;
    @SerializedName("user")
    private APIUserProfile user;

    public APIBlockedUser() {
    }

    public APIBlockedUser(String userId, APIUserProfile user) {
        this.userId = userId;
        this.user = user;
    }

    public String getUserId() {
        return this.userId;
    }

    public APIUserProfile getUser() {
        return this.user;
    }

    @Override
    public String toString() {
        String idText;
        StringBuilder sb = new StringBuilder();
        sb.append("APIBlockedUser { id:");
        String userId = this.userId;
        // This one "null" text is the fallback for both parts: the id uses it when userId is null,
        // and only afterwards is it replaced by the profile's text when a profile exists.
        String userText = "null";
        if (userId == null) {
            idText = userText;
        } else {
            idText = userId;
        }
        sb.append(idText);
        sb.append(", user:");
        APIUserProfile apiUserProfile = this.user;
        if (apiUserProfile != null) {
            userText = apiUserProfile.toString();
        }
        sb.append(userText);
        sb.append(" }");
        return sb.toString();
    }
}
