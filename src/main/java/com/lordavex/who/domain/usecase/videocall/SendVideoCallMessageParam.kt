/*
 * Input for sending a video call message: only type is required, and every other field defaults to
 * null, so a caller can name just the fields it has.
 */
package com.lordavex.who.domain.usecase.videocall

data class SendVideoCallMessageParam(val type: SendVideoCallMessageType,
                                     val otherUserId: String? = null,
                                     val elapsedTime: Float? = null,
                                     val callDuration: Float? = null,
                                     val askMatchId: String? = null,
                                     val roomId: String? = null,
                                     val devPayload: String? = null,
                                     val messageText: String? = null,
                                     val shouldTranslate: Boolean? = null,
                                     val sessionId: String? = null)
