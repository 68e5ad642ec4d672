/*
 * Common contract for dialog choices, where text holds a string resource ID that is turned into a
 * label.
 */
package com.lordavex.who.domain.mediapicker

interface BaseMediaPickDialogOptions {
    val text: Int
}
