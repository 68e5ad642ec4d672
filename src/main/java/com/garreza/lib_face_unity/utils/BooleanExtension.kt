/*
 * Turns a nullable Boolean into a plain one, treating null as false.
 */
package com.garreza.lib_face_unity.utils

fun Boolean?.toBooleanOrFalse(): Boolean {
    return this ?: false
}
