/*
 * Holds watcher-side livestream menu parameters. It passes false plus its two arguments to
 * LivestreamMenuOptionParameters. Equality, hashing and the string form depend only on those two
 * arguments.
 */
package com.lordavex.who.ui.optionbottomsheet

class WatcherMenuOptionParameters(
    private val shouldShowQualityButtonArg: Boolean,
    private val isLowVideoQualityArg: Boolean,
) :
    LivestreamMenuOptionParameters(
        false,
        shouldShowQualityButtonArg,
        isLowVideoQualityArg
    ){


    /**
     * Base-class state is ignored here. Only another WatcherMenuOptionParameters with the same two
     * flags is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatcherMenuOptionParameters) return false

        if (shouldShowQualityButtonArg != other.shouldShowQualityButtonArg) return false
        if (isLowVideoQualityArg != other.isLowVideoQualityArg) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two flags with a multiplier of 31, in the same order that equals checks
        // them.
        var result = shouldShowQualityButtonArg.hashCode()
        result = 31 * result + isLowVideoQualityArg.hashCode()
        return result
    }

    override fun toString(): String {
        return "WatcherMenuOptionParameters(" +
                "shouldShowQualityButtonArg=$shouldShowQualityButtonArg, " +
                "isLowVideoQualityArg=$isLowVideoQualityArg)"
    }

}
