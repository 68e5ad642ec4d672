/*
 * Wraps WatchStreamFragment.checkFavoriteStatus as a (Boolean) -> Unit callback, passing each
 * value straight through.
 */
package com.lordavex.who.stream.watcher.fragment

internal class FavoriteStatusForwarder(private val receiver: WatchStreamFragment) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) = receiver.checkFavoriteStatus(value)
}
