/*
 * Standalone String extensions for capitalization, truncation, whitespace cleanup and emptiness
 * checks; none of them share state.
 */
@file:JvmName("StringExtensionsKt")

package com.lordavex.who.utilities.primitives

import kotlin.math.min

/**
 * Splits on single spaces, so repeated spaces survive, and the letters after the first keep their
 * case.
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalizeFirstChar() }

private fun String.capitalizeFirstChar(): CharSequence =
    replaceFirstChar { it.uppercase() }

fun String.isNotBlank(): Boolean {
    return this.isNotEmpty() && !this.isBlank()
}

fun String?.truncate(value: Int): String? {
    if (this == null || this.isEmpty()) return this

    return substring(0, min(this.length, value))
}

fun String?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun String.normalizeWhitespace(): String {
    return replace("\\s+".toRegex(), " ").trim()
}

/**
 * Unlike capitalizeWords, this lowercases each word first, so "hELLO" becomes "Hello".
 */
fun String.toTitleCase(): String {
    return this.split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { it.uppercaseChar() }
    }
}
