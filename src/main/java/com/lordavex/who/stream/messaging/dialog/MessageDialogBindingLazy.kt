/*
 * Supplies a fragment's message-dialog binding on demand. The first read of value binds the
 * fragment's current view, ties the binding to the view lifecycle owner, and registers an observer
 * that clears the stored binding when that view lifecycle is destroyed. Later reads return the
 * cached binding, or null with a logged exception once it has been cleared.
 */
package com.lordavex.who.stream.messaging.dialog

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lordavex.who.databinding.FragmentMessageDialogBinding
import timber.log.Timber

class MessageDialogBindingLazy(private val fragment: Fragment) :
    Lazy<FragmentMessageDialogBinding?> {

    /**
     * Set only after a successful bind and never reset, so isInitialized stays true even after the
     * binding is cleared.
     */
    private var bound = false
    private var binding: ViewDataBinding? = null

    private fun setBinding(binding: ViewDataBinding?) {
        this.binding = binding
    }

    private fun bindToView() {
        // requireView throws if the fragment has no view yet; bound then stays false, so a later
        // read of value tries the bind again.
        val binding: FragmentMessageDialogBinding =
            FragmentMessageDialogBinding.bind(fragment.requireView())
        binding.lifecycleOwner = fragment.viewLifecycleOwner
        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        setBinding(binding)
        bound = true
    }

    private val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Dropping the reference on ON_DESTROY stops the binding from holding the
                // destroyed view hierarchy.
                setBinding(null)
            }
        }
    }

    override val value: FragmentMessageDialogBinding?
        get() {
            if (!bound) {
                bindToView()
            } else if (binding == null) {
                // Logged rather than thrown, so callers get null and must use safe calls.
                val exception: Exception =
                    Exception("Accessing null ViewDataBinding after initialization.")
                Timber.e(exception)
            }
            return binding as FragmentMessageDialogBinding?
        }

    override fun isInitialized(): Boolean = bound

}
