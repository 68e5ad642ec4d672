/*
 * Base fragment whose layout is inflated through data binding. onCreateView inflates layoutResId,
 * keeps the binding, calls initBinding and returns the binding's root. onDestroyView drops the
 * binding, so binding is non-null only while the fragment's view exists. Every lifecycle callback
 * is logged, and onResume reports a screen view, so eventManager must be injected before the
 * fragment resumes.
 */
package com.lordavex.who.core.uicontainer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.core.exception.NullViewDataBindingException
import javax.inject.Inject
import timber.log.Timber

abstract class BaseFragment<Binding : ViewDataBinding> : Fragment() {

    private var _binding: Binding? = null
    val binding: Binding?
        get() {
            // Reading the binding before onCreateView or after onDestroyView logs an exception but
            // does not throw; callers get null and must handle it.
            if (_binding == null) Timber.e(NullViewDataBindingException())
            return _binding
        }

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @get:LayoutRes
    abstract val layoutResId: Int

    protected val parent: BaseActivity<*>?
        get() = activity as? BaseActivity<*>

    open fun initBinding() {
        // Binds LiveData to the view's lifecycle rather than the fragment's, so observers stop
        // when the view is destroyed; overrides should call super.
        binding?.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        initBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        Timber.d("onStart")
        super.onStart()
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
        // The reported screen name is the simple name of the runtime subclass, not of
        // BaseFragment.
        eventManager.screenView(javaClass.simpleName)
    }

    override fun onPause() {
        Timber.d("onPause")
        super.onPause()
    }

    override fun onStop() {
        Timber.d("onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        super.onDestroyView()
        // Cleared after super so the binding's view references do not outlive the view.
        _binding = null
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
    }
}
