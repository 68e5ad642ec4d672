/*
 * The two user-action message kinds in a video call: mic or camera off.
 */
package com.lordavex.who.utilities

enum class VideoCallUserActionMessageType {
  MIC_OFF, CAMERA_OFF
}
