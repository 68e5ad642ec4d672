/*
 * Declares an empty class that holds no members or behavior.
 */
package com.lordavex.who.domain.mediapicker

class MediaPickerConfigKt
