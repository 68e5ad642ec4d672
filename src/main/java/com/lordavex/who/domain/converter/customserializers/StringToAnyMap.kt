/*
 * A HashMap type with String keys and nullable values of any type.
 */
package com.lordavex.who.domain.converter.customserializers

class StringToAnyMap : HashMap<String, Any?>()
