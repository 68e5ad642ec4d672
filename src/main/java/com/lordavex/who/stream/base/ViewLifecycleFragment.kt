/*
 * Fragment that keeps its own LifecycleOwner tied to the view rather than the fragment. The owner
 * is created in onViewCreated and destroyed and dropped in onDestroyView, and the fragment's
 * start, resume, pause and stop callbacks are forwarded to it in between. Upward events are sent
 * after super and downward events before super, mirroring the fragment's own order.
 */
package com.lordavex.who.stream.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class ViewLifecycleFragment : Fragment() {

    /**
     * Null before onViewCreated and after onDestroyView. The public viewLifeCycleOwner getter
     * exposes this value, so callers must handle null.
     */
    private var viewLifecycleOwner: ViewLifecycleOwner? = null

    val viewLifeCycleOwner: LifecycleOwner?
        get() = viewLifecycleOwner

    class ViewLifecycleOwner : LifecycleOwner {
        private val lifecycleRegistry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        fun handleLifecycleEvent(event: Lifecycle.Event) {
            lifecycleRegistry.handleLifecycleEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        viewLifecycleOwner?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        viewLifecycleOwner?.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        viewLifecycleOwner?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner = ViewLifecycleOwner()
        viewLifecycleOwner?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroyView() {
        viewLifecycleOwner?.apply {
            handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            // Cleared so a recreated view gets a fresh owner, since a destroyed registry cannot
            // move back up its lifecycle.
            viewLifecycleOwner = null
        }
        super.onDestroyView()
    }

    companion object
}
