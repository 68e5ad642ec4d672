/*
 * Provides the fragment's top-gifters view binding as a Lazy delegate. The first read of value
 * binds the fragment's current view and registers an observer on the view lifecycle. When that
 * lifecycle reaches ON_DESTROY, the observer clears the binding, so later reads return null.
 */
package com.lordavex.who.stream.fragments.streamtopgifters

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lordavex.who.databinding.FragmentLivestreamTopGiftersBinding
import timber.log.Timber

// Binds the fragment's view on first access and drops the binding once the view lifecycle is destroyed.
class FragmentDataBindingLazy(private val fragment: Fragment) : Lazy<FragmentLivestreamTopGiftersBinding?>  {

    private var binding: FragmentLivestreamTopGiftersBinding? = null

    /**
     * Set once by initBinding and never reset, so after the view is destroyed later reads do not
     * bind again; they log an error and return null.
     */
    private var initialized: Boolean = false

    private fun initBinding() {
        // The first read must come after the fragment has a view, because requireView throws an
        // IllegalStateException otherwise.
        val binding = FragmentLivestreamTopGiftersBinding.bind(fragment.requireView()).apply {
            lifecycleOwner = fragment.viewLifecycleOwner
        }
        // The observer is attached to viewLifecycleOwner, not to the fragment, so the binding is
        // cleared when the view goes away even if the fragment survives.
        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        this.binding = binding
        initialized = true
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            binding = null
        }
    }

    override val value: FragmentLivestreamTopGiftersBinding?
        get() {
            if (!initialized) {
                initBinding()
            } else if (binding == null) {
                val exception = Exception("Accessing null ViewDataBinding after initialization.")
                Timber.e(exception)
            }
            return binding
        }

    override fun isInitialized(): Boolean = initialized
}
