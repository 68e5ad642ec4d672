/*
 * Payment status parsed by Gson: an integer status code and the number of free days left.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.converter.JsonSerializer;

import java.util.Map;

import timber.log.Timber;

public class APISubscriptionPaymentStatus {
    @SerializedName("status_enum")
    public int statusEnum;

    @SerializedName("free_days_left")
    public int freeDaysLeft;

    /**
     * Serializes the Map to JSON text and parses it back into this type; any exception is logged
     * as a warning and null is returned.
     */
    public static APISubscriptionPaymentStatus deserialize(Map x, JsonSerializer serializer) {
        try {
            return (APISubscriptionPaymentStatus) serializer.deserialize(serializer.serialize(x), APISubscriptionPaymentStatus.class);
        } catch (Exception e) {
            Timber.w(e, "failed to deserialize");
            return null;
        }
    }
}
