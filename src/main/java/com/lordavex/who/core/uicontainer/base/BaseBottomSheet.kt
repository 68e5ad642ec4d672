/*
 * Base for data-bound bottom sheet dialogs whose subclasses pick the layout and may override the
 * style, theme, full-screen and cancel flags. onCreate applies the style before the dialog is
 * built, and onCreateDialog adds the full-screen expansion. onCreateView inflates the binding, and
 * onDestroyView releases it. Each resume reports a screen view named after the runtime class.
 */
package com.lordavex.who.core.uicontainer.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.core.exception.NullViewDataBindingException
import timber.log.Timber
import javax.inject.Inject

abstract class BaseBottomSheet<Binding : ViewDataBinding> : BottomSheetDialogFragment() {

    @get:LayoutRes
    abstract val layoutResId: Int
    open fun initBinding() {
        binding?.lifecycleOwner = viewLifecycleOwner
    }

    private var _binding: Binding? = null
    /**
     * Between onDestroyView and the next onCreateView this returns null and logs a
     * NullViewDataBindingException instead of throwing, so callers must handle null.
     */
    protected val binding: Binding?
        get() {
            if (_binding == null) {
                Timber.e((NullViewDataBindingException()))
            }
            return _binding
        }
    protected val parent: BaseActivity<*>? get() = if (activity is BaseActivity<*>) activity as BaseActivity<*> else null

    protected open val dialogStyle = STYLE_NORMAL
    @StyleRes
    protected open val dialogThemeRes: Int? = null
    protected open val fullScreen = false
    protected open val canceledOnTouchOutside = true

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    private fun setSheetStyle() {
        // An explicit dialogThemeRes wins; otherwise fullScreen chooses between the two bundled
        // themes.
        val defaultTheme = if (fullScreen) R.style.FullscreenBottomSheetDialogTheme else R.style.BottomSheetStyle
        val theme = dialogThemeRes ?: defaultTheme
        setStyle(dialogStyle, theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created in onCreateDialog, which is why it is
        // called from onCreate.
        setSheetStyle()
        // The same flag drives isCancelable, so false also blocks back-press and other cancels,
        // not just outside touches.
        isCancelable = canceledOnTouchOutside
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        if (fullScreen) {
            // Deferred to the show listener, when the sheet view can be found. Its height becomes
            // MATCH_PARENT and it opens fully expanded. If the view is missing, nothing changes.
            dialog.setOnShowListener {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    val layoutParams = it.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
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

    override fun onResume() {
        super.onResume()
        // eventManager is a lateinit filled by injection, so this access throws if injection has
        // not run.
        eventManager.screenView(javaClass.simpleName)
    }
}
