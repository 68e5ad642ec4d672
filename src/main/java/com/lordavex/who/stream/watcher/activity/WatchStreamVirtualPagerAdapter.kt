/*
 * Bridges a virtual view pager to a listener for livestream pages: each item callback casts the
 * item to LivestreamBriefUIModel and hands it on, and a boolean flag tells previous mock views
 * from next ones. The View arguments passed in are never read or changed here.
 */
package com.lordavex.who.stream.watcher.activity

import android.view.View

import com.lordavex.who.customviews.virtualpager.VirtualViewPagerAdapter
import com.lordavex.who.customviews.virtualpager.VirtualViewPagerItem
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel

import timber.log.Timber

class WatchStreamVirtualPagerAdapter(private val listener: WatchStreamPagerAdapterListener) :
    VirtualViewPagerAdapter() {
    override fun onEndReached() {
        listener.onEndReached()
    }

    override fun onPagerSwiped() {
        listener.onPagerSwiped()
    }

    private fun logNullItem() {
        Timber.e("WatchStreamVirtualPagerAdapter::updateNextMockView item null or not LivestreamBriefUIModel. It should not be null.")
    }

    /**
     * A null item, or one of another type, skips the listener and only logs an error.
     */
    override fun updateNextMockView(item: VirtualViewPagerItem?, nextMockView: View) {
        (item as? LivestreamBriefUIModel)?.let {
            // false marks the next mock view; updatePreviousMockView passes true to the same
            // listener method.
            listener.onMockViewChanged(false, it)
        } ?: logNullItem()
    }

    override fun updatePreviousMockView(item: VirtualViewPagerItem?, previousMockView: View) {
        (item as? LivestreamBriefUIModel)?.let {
            listener.onMockViewChanged(true, it)
        } ?: logNullItem()
    }

    override fun updateMainView(item: VirtualViewPagerItem?, mainView: View) {
        (item as? LivestreamBriefUIModel)?.let {
            listener.onMainViewChanged(it)
        } ?: logNullItem()
    }

    /**
     * The item goes to listener.prepareMainView, a separate call from the onMainViewChanged that
     * updateMainView makes.
     */
    override fun prepareMainView(item: VirtualViewPagerItem?, mainView: View) {
        (item as? LivestreamBriefUIModel)?.let {
            listener.prepareMainView(it)
        } ?: logNullItem()
    }
}
