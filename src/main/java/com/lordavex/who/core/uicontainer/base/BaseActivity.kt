/*
 * Base for data-bound activities: onCreate inflates layoutResId into binding and then calls
 * initBinding, which by default makes the activity the binding's lifecycle owner. Navigation goes
 * through the NavController of the fragment_nav_host view, which is looked up lazily. navigate and
 * goToBack tolerate a missing controller, but the navHostFragment-based properties assume the host
 * fragment exists. The lifecycle overrides only log.
 */
package com.lordavex.who.core.uicontainer.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.lordavex.who.R
import com.lordavex.who.core.extension.executeWithErrorLogging
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.model.ViewEvent
import timber.log.Timber

abstract class BaseActivity<Binding : ViewDataBinding> : AppCompatActivity() {

    @get:LayoutRes
    abstract val layoutResId: Int
    open fun initBinding() {
        binding.lifecycleOwner = this
    }

    private val navHostFragmentId = R.id.fragment_nav_host

    lateinit var binding: Binding
        protected set

    /**
     * The lookup throws when no controller is found there. The exception is logged and null is
     * returned, and lazy keeps that null for every later read.
     */
    protected val navController: NavController? by lazy {
        try {
            findNavController(navHostFragmentId)
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }
    /**
     * The cast is not guarded, so a missing or differently typed fragment throws on first use of
     * this property or of the two properties below it.
     */
    protected val navHostFragment by lazy {
        val hostFragment = supportFragmentManager.findFragmentById(navHostFragmentId)
        hostFragment as NavHostFragment
    }
    protected val currentDestinationId: Int? get() = navHostFragment.navController.currentDestination?.id
    protected val currentNavigationFragment: Fragment? get() = navHostFragment.childFragmentManager.primaryNavigationFragment
    protected val tag get() = javaClass.simpleName

    fun navigate(directions: NavDirections) {
        navController?.navigate(directions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)
        executeWithErrorLogging(
            warn = true,
            onException = { finish() }
        ) {
            // Setup UI
            binding = DataBindingUtil.setContentView(this, layoutResId)
            // Must run after the assignment, because the default initBinding reads binding.
            initBinding()
        }
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
    }

    override fun onPause() {
        Timber.d("onPause")
        super.onPause()
    }

    override fun onStop() {
        Timber.d("onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
    }

    open fun goToBack() {
        // Pops the nav back stack when it can. With no controller, or nothing left to pop, the
        // activity finishes instead.
        if (navController != null && navController!!.popBackStack()) {
            return
        }
        finish()
    }

    fun showError(event: ViewEvent.ShowError) {
        Timber.d("showError: ${event.message}")
        showToast(event.message, event.errorResId)
    }

}
