package com.lordavex.who.function

/**
 * Placeholder serialized in place of a null result from Firebase Cloud Functions.
 */
object NullResult
