/*
 * Contract for an animation that can be started, paused, resumed, finished or skipped, and
 * observed by listeners.
 */
package com.lordavex.who.domain.animation

interface Animation {
    val id: Int
    val name: String
    val state: AnimationState

    fun canSkip(): Boolean
    fun start()
    fun pause()
    fun resume()
    fun finish(skipped: Boolean)
    fun addListener(listener: AnimationListener)
}
