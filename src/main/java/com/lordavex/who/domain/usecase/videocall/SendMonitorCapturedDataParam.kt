/*
 * Holds the fields for one monitor-captured-data upload; every field is optional, defaults to null
 * and is copied into the request unchanged.
 */
package com.lordavex.who.domain.usecase.videocall

data class SendMonitorCapturedDataParam(val sessionId: String? = null,
                    val otherUserId: String? = null,
                    val roomId: String? = null,
                    val timeSinceFirstFrame: Int? = null,
                    val dataType: String? = null,
                    val direction: Int? = null,
                    val screenshotData: String? = null)
