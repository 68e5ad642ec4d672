/*
 * Holds the four Firebase project values used to build FirebaseOptions.
 */
package com.lordavex.who.di.initializer

data class EnvironmentInfo(
    val projectId: String,
    val appId: String,
    val apiKey: String,
    val storageBucket: String
)
