/*
 * Base for data-bound dialogs: onCreateView inflates layoutResId and calls initBinding,
 * onDestroyView drops the binding, and each resume reports a screen view under the runtime class
 * name. A listener set by the caller is told once when the fragment detaches and is then cleared.
 */
package com.lordavex.who.core.uicontainer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.core.exception.NullViewDataBindingException
import timber.log.Timber
import javax.inject.Inject

abstract class BaseDialogFragment<Binding : ViewDataBinding> : AppCompatDialogFragment() {

    @get:LayoutRes
    abstract val layoutResId: Int
    open fun initBinding() {
        binding?.lifecycleOwner = viewLifecycleOwner
    }

    private var _binding: Binding? = null
    /**
     * Outside the view's lifetime this returns null and logs a NullViewDataBindingException rather
     * than throwing.
     */
    protected val binding: Binding?
        get() {
            if (_binding == null) {
                Timber.e((NullViewDataBindingException()))
            }
            return _binding
        }
    protected val parent: BaseActivity<*>? get() = if (activity is BaseActivity<*>) activity as BaseActivity<*> else null
    protected open val canceledOnTouchOutside = true
    var listener: BaseDialogListener? = null

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // canceledOnTouchOutside also sets isCancelable, so false blocks every cancel path, not
        // only outside touches.
        isCancelable = canceledOnTouchOutside
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        _binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        initBinding()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clean-up the reference
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing after the call drops the reference to the caller. A later detach then notifies
        // nobody unless a listener is set again.
        listener?.onDialogClosed()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        eventManager.screenView(javaClass.simpleName)
    }
}
