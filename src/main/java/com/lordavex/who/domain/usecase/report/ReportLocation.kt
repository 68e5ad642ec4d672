/*
 * Fixed integer codes naming the screen a report was filed from.
 */
package com.lordavex.who.domain.usecase.report

enum class ReportLocation(val value: Int) {
    PROFILE(1),
    STORY_PREVIEW(2),
    IMAGE_PREVIEW(3),
    PUBLIC_CALL(4),
    PRIVATE_CALL(5),
    MESSAGE_PAGE(6),
    PRIVATE_LIVESTREAM(7),
    PUBLIC_LIVESTREAM(8)
}
