/*
 * Constants for the unsupported-format toast and the analytics MIME parameter.
 */
@file:JvmName("MediaPickResponseCreatorKt")

package com.lordavex.who.utilities.photopicker

const val JOINED_UNSUPPORTED_FORMAT_TYPES: String = "jpeg, png, webp, mp4"

const val KEY_MIME_TYPE: String = "mime_type"
