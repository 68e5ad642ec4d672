package com.lordavex.who.domain.converter.serializers

/**
 * Marker interface for JSON serializers of [T].
 */
interface JsonKSerializer<T> {

}
