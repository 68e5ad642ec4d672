/*
 * Tells local video apart from remote video.
 */
package com.lordavex.who.agora

enum class VideoType {
    LOCAL,
    REMOTE
}
