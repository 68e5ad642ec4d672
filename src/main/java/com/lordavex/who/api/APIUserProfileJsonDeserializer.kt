/*
 * Builds an APIUserProfile from a JSON object. It reads the uid string and turns the "user" and
 * "userExtra" objects into maps through the Gson context. Each part is read separately, and a
 * failure in one is logged and becomes null rather than failing the whole profile. A serializer
 * over a new Gson instance is attached to the result.
 */
package com.lordavex.who.api

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lordavex.who.domain.converter.GsonSerializer
import java.lang.reflect.Type
import timber.log.Timber

class APIUserProfileJsonDeserializer : JsonDeserializer<APIUserProfile> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): APIUserProfile? {
        if (json == null) return null

        // asJsonObject throws for any element that is not a JSON object, including a JSON null,
        // and nothing here catches that.
        val jsonObject = json.asJsonObject

        val uid = parseUid(jsonObject)
        // A missing or non-object value yields null through the safe cast.
        val userExtraObject = jsonObject.get("userExtra") as? JsonObject
        val userExtra = deserializeMap(userExtraObject, context)

        val userObject = jsonObject.get("user") as? JsonObject
        val user = deserializeMap(userObject, context)

        val gson = Gson()
        val jsonSerializer = GsonSerializer(gson)
        return APIUserProfile(uid, user, userExtra, jsonSerializer)
    }

    private fun parseUid(jsonObject: JsonObject?): String? {
        var uid: String? = null

        try {
            uid = jsonObject?.get("uid")?.asString
        } catch (e: Exception) {
            Timber.e(e, "APIUserProfileJsonDeserializer Failed to get uid")
        }

        return uid
    }

    private fun deserializeMap(jsonObject: JsonObject?, context: JsonDeserializationContext?): Map<*, *>? {
        var map: Map<*, *>? = null

        try {
            if (jsonObject != null && context != null) {
                map = context.deserialize(jsonObject, MutableMap::class.java)
            }
        } catch (e: Exception) {
            Timber.e(e, "APIUserProfileJsonDeserializer Failed to deserialize to map")
        }

        return map
    }

}
