package com.lordavex.who.core.extension

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import timber.log.Timber

/**
 * An extension function for Fragment that provides lazy initialization of a ViewDataBinding.
 *
 * This function creates a delegate that holds a reference to a ViewDataBinding instance,
 * initializing it only when accessed for the first time.
 *
 * @param initializer A lambda function that takes a View and returns a ViewDataBinding.
 *                    This lambda is responsible for creating and configuring the ViewDataBinding.
 *
 * Example usage:
 * ```
 * private val binding by dataBindings { view ->
 *     ActivityMainBinding.bind(view)
 * }
 * ```
 *
 * The resulting lazy delegate `binding` in the example is initialized only when it's first accessed.
 * It's also tied to the Fragment's lifecycle, meaning it will be cleared when the Fragment's view is destroyed.
 */
inline fun <T : ViewDataBinding> Fragment.dataBindings(crossinline initializer: (View) -> T): Lazy<T> {
  return object : Lazy<T> {

    /**
     * Cleared when the view is destroyed, while initialized stays true. Later access binds again
     * once a new view exists, and otherwise only logs.
     */
    private var binding: T? = null
    private var initialized: Boolean = false

    /**
     * LifecycleEventObserver that clears the binding when the Fragment's view is destroyed.
     */
    private val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        // The observer is registered on viewLifecycleOwner, so this is the view's destruction, not
        // the Fragment's.
        binding = null
      }
    }

    /**
     * Initializes the ViewDataBinding.
     *
     * This function is called lazily on first access of the [value] property.
     * It sets up the binding and adds a lifecycle observer to manage its lifecycle.
     */
    private fun initialize() {
      // requireView throws IllegalStateException if the first access happens while the Fragment
      // has no view.
      val view = this@dataBindings.requireView()
      // Binding to the view lifecycle stops LiveData observation in layouts when the view goes
      // away.
      val binding = initializer(view).also { it.lifecycleOwner = this@dataBindings.viewLifecycleOwner }
      this@dataBindings.viewLifecycleOwner.lifecycle.addObserver(observer)
      this.binding = binding
      initialized = true
    }

    /**
     * Returns the ViewDataBinding instance.
     *
     * If the binding hasn't been initialized yet, this will trigger initialization.
     * If the binding is null after initialization, an error will be logged.
     *
     * @return The ViewDataBinding instance, or null if unavailable.
     */
    override val value: T
      get() {
        // Initialization happens on first access, and again when a new view exists after the
        // previous one was destroyed.
        if (!initialized || (binding == null && this@dataBindings.view != null &&
            this@dataBindings.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
        ) {
          initialize()
        } else if (binding == null) {
          val error =
            Exception("Accessing null ViewDataBinding after initialization.")
          Timber.e(error)
        }

        return binding as T
      }

    /**
     * Indicates whether the ViewDataBinding has been initialized.
     *
     * @return true if the binding has been initialized, false otherwise.
     */
    override fun isInitialized(): Boolean {
      return initialized
    }
  }
}
