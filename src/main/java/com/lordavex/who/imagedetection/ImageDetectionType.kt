/*
 * NONE means no detection runs, and it is the default type.
 */
package com.lordavex.who.imagedetection

enum class ImageDetectionType {
    FACE,
    BODY,
    NONE
}
