/*
 * Media upload states, and the view holder switches its image source and overlays on each one.
 */
package com.lordavex.who.ui.welcomemessage.data

enum class WelcomeMessageMediaState {
    UPDATED, UPLOADED, UPLOADING, FAILED
}
