/*
 * Gson deserializer that builds an APIInboxOnlineStatus from a JSON object by reading three
 * timestamp keys. Each key goes through parseTimestamp independently, so a missing or unreadable
 * key yields a null field rather than an error.
 */
package com.lordavex.who.domain.onlinestatus

import com.google.firebase.Timestamp
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.Date

class UserOnlineStatusDeserializer : JsonDeserializer<APIInboxOnlineStatus> {
    // Accepts either epoch milliseconds or a {seconds, nanoseconds} object
    private fun parseTimestamp(
        jsonObject: JsonObject?,
        key: String
    ): Timestamp? {
        // A null object or an absent key gives a null element, which falls through to the else
        // branch.
        val element = jsonObject?.get(key)
        return when {
            // Numbers are read as epoch milliseconds, so 1500 becomes 1 second plus 500 ms.
            element?.isJsonPrimitive == true && element.asJsonPrimitive.isNumber -> {
                Timestamp(
                    Date(element.asLong)
                )
            }

            element?.isJsonObject == true -> {
                val seconds = element
                    .asJsonObject.get("seconds")?.asLong
                // A missing nanoseconds field defaults to 0, but seconds is required; an object
                // without seconds yields null.
                val nanoseconds = element
                    .asJsonObject.get("nanoseconds")?.asInt
                    ?: 0
                if (seconds != null) Timestamp(
                    seconds,
                    nanoseconds
                ) else null
            }

            else -> {
                // Strings, booleans, arrays and JSON null are not parsed.
                null
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): APIInboxOnlineStatus {
        // A null json leaves jsonObject null, so all three timestamps come out null.
        val jsonObject = json?.asJsonObject
        val lastOnline = parseTimestamp(jsonObject, "last_online")
        val lastBusy = parseTimestamp(jsonObject, "last_busy")
        val lastGoddessOnline = parseTimestamp(jsonObject, "last_goddess_online")
        return APIInboxOnlineStatus(
            lastOnline = lastOnline,
            lastBusy = lastBusy,
            lastGoddessOnline = lastGoddessOnline
        )
    }

    companion object
}
