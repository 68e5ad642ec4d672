/*
 * Implements JsonSerializer by passing both directions to one injected Gson instance, held in
 * singleton scope.
 */
package com.lordavex.who.domain.converter

import javax.inject.Inject
import com.google.gson.Gson

import javax.inject.Singleton

@Singleton
class GsonSerializer @Inject constructor(private val gson: Gson) : JsonSerializer {

    override fun serialize(value: Any?): String = gson.toJson(value)
    /**
     * A null json string returns null without calling Gson.
     */
    override fun <T : Any> deserialize(json: String?, clazz: Class<T>): T? =
        json?.let { gson.fromJson(it, clazz) }

}
