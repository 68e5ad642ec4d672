/*
 * Declares an empty class with nothing inside it at all.
 */
package com.lordavex.who.domain.mediapicker

class MediaPickerKt
