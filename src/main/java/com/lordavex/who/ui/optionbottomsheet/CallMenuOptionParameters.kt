/*
 * Bundles five call-state flags into one immutable value with data-class equality and copy.
 */
package com.lordavex.who.ui.optionbottomsheet

data class CallMenuOptionParameters(
    val isMuted: Boolean,
    val isLocalVideoEnabled: Boolean,
    val isFaceFilterAvailable: Boolean,
    val isOnlyVoiceChat: Boolean,
    val isPopularUser: Boolean,
)
