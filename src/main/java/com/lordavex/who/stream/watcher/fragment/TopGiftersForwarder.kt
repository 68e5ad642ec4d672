/*
 * Forwards each top-gifter list to WatchStreamFragment.initTopGifters, so it can serve as an
 * (ArrayList<APIUserTopGifter>) -> Unit callback.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.api.APIUserTopGifter
import java.util.ArrayList

internal class TopGiftersForwarder(private val receiver: WatchStreamFragment) :
    (ArrayList<APIUserTopGifter>) -> Unit {
    override fun invoke(value: ArrayList<APIUserTopGifter>) = receiver.initTopGifters(value)
}
