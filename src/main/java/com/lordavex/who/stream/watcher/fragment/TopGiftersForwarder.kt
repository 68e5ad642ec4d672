package com.lordavex.who.stream.watcher.fragment

import java.util.ArrayList

/**
 * Passes each top-gifter list straight to the fragment's initTopGifters.
 */
private class TopGiftersForwarder(private val receiver: WatchStreamFragment) :
    (ArrayList<TopEntity>) -> Unit {
    override fun invoke(value: ArrayList<TopEntity>) = receiver.initTopGifters(value)
}
