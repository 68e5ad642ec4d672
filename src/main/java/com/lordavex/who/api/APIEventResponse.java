/*
 * Wraps a batch of APIEvent objects with Firebase creation and update timestamps; only the event
 * list is exposed.
 */
package com.lordavex.who.api;

import com.google.firebase.Timestamp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIEventResponse {

    @SerializedName("events")
    private ArrayList<APIEvent> events;

    @SerializedName("created_at")
    private Timestamp createdAt;

    @SerializedName("updated_at")
    private Timestamp updatedAt;

    /**
     * This returns a raw ArrayList, so callers must cast its elements to APIEvent.
     */
    public ArrayList getEvents() {
        return events;
    }
}
