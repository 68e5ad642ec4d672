/*
 * Declares an empty class with no members, state or behavior.
 */
package com.lordavex.who.domain.mediapicker

class MediaLimitExceededDialogKt
