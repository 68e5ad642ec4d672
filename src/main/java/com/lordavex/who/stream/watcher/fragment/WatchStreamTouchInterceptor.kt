/*
 * Lets a RecyclerView keep its own gestures inside an intercepting parent, while the listener
 * itself never consumes any touch event.
 */
package com.lordavex.who.stream.watcher.fragment

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class WatchStreamTouchInterceptor(
    private val recyclerView: RecyclerView,
) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ): Boolean {
        // Keep the parent from intercepting touches meant for this list
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        // Returning false leaves event handling to the RecyclerView, so the empty onTouchEvent is
        // never reached.
        return false
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
}
