/*
 * Holds streamer-side livestream menu parameters. It passes fixed flags true, false and false,
 * plus its own three inputs, to LivestreamMenuOptionParameters. Its overrides read the stored
 * constructor values. equals, hashCode and toString use only those three values.
 */
package com.lordavex.who.ui.optionbottomsheet

class StreamerMenuOptionParameters(
    private val isMuted: Boolean,
    private val isFaceFilterAvailable: Boolean,
    private val isOnlyVoiceChat: Boolean
) :
    LivestreamMenuOptionParameters(
        true,
        false,
        false,
        isMuted,
        isFaceFilterAvailable,
        isOnlyVoiceChat
    ) {
    /**
     * Returns the constructor's isMuted directly, not any value held by the base class.
     */
    override val isMicMuted: Boolean get() {

        return this.isMuted

    }

    /**
     * Returns the availability flag given to the constructor.
     */
    override val isFaceFilterOn: Boolean get() {

        return this.isFaceFilterAvailable

    }

    /**
     * Returns the negation of isOnlyVoiceChat.
     */
    override val isCameraOn: Boolean
        get() = !this.isOnlyVoiceChat

    /**
     * Only the three constructor values are compared, and base-class state is ignored. Only
     * another StreamerMenuOptionParameters can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamerMenuOptionParameters) return false

        if (isMuted != other.isMuted) return false
        if (isFaceFilterAvailable != other.isFaceFilterAvailable) return false
        if (isOnlyVoiceChat != other.isOnlyVoiceChat) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three Booleans with a multiplier of 31, in the same fields and order that
        // equals checks, so equal objects hash alike.
        var result = isMuted.hashCode()
        result = 31 * result + isFaceFilterAvailable.hashCode()
        result = 31 * result + isOnlyVoiceChat.hashCode()
        return result
    }

    override fun toString(): String {
        return "StreamerMenuOptionParameters(isMuted=$isMuted, isFaceFilterAvailable=$isFaceFilterAvailable, isOnlyVoiceChat=$isOnlyVoiceChat)"
    }


}
