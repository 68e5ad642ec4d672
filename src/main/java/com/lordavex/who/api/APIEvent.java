/*
 * Holds one server event as Gson reads it: an id, a numeric type and an APIEventData payload, each
 * exposed through a read-only getter.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIEvent {

    @SerializedName("id")
    int eventId;

    @SerializedName("type")
    private int type;

    @SerializedName("data")
    private APIEventData data;

    public APIEventData getData() {
        return data;
    }

    public int getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }
}
