/*
 * Turns a nullable Double into a plain one, treating null as 0.0.
 */
package com.garreza.lib_face_unity.utils

fun Double?.toDoubleOrZero(): Double {
    return this ?: 0.0
}
