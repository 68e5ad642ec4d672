/*
 * Groups analytics event names into nested objects and adds an enum of reasons an action can fail.
 */
package com.lordavex.who.utilities

object AnalyticsEvent {

    object Call

    enum class FailureReason {
        NO_PRIOR_MESSAGE,
        RESTRICTION,
        LIMITING_ERROR,
        BLOCK,
        INSUFFICIENT_COINS,
        UNDEFINED_ERROR
    }

    object Param

    object Tap

    object View
}
