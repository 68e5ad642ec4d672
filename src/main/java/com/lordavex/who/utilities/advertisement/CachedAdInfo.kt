/*
 * Holds ad info in a process-wide map keyed by id, with each value held through a weak reference
 * so the garbage collector may clear it. When a lifecycle is passed, an observer removes the entry
 * on destroy and then unregisters itself.
 */
package com.lordavex.who.utilities.advertisement

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.HashMap
import timber.log.Timber

object CachedAdInfo {
    private val cache = HashMap<String, WeakReference<AdInfo>>()
    fun cacheAdInfo(id: String, adInfo: AdInfo, lifecycle: Lifecycle?) {
        Timber.d("Memory cached ad info size: ${cache.size}")
        if (lifecycle != null) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    removeAdInfo(id)
                    lifecycle.removeObserver(this)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }
            })
        }
        // Caching under an id that already exists replaces the earlier entry.
        cache[id] = WeakReference<AdInfo>(adInfo)
    }

    /**
     * Gives null when the id is unknown, was removed, or its ad info has already been collected.
     */
    fun getAdInfo(id: String) = cache[id]?.get()

    fun removeAdInfo(id: String) {
        cache.remove(id)
    }
}
