/*
 * Notification to schedule, parsed by Gson: a title, a body and an integer delay.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIScheduledNotification {
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("delay")
    public int delay;
}
