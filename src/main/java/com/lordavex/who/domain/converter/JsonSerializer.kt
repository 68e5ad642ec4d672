/*
 * Contract for turning any object into JSON text and back into a requested class.
 */
package com.lordavex.who.domain.converter

interface JsonSerializer {

    fun serialize(value: Any?): String

    fun <T : Any> deserialize(json: String?, clazz: Class<T>): T?

}
