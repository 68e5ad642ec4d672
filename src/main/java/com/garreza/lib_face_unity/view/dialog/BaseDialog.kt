/*
 * Supplies a dialog fragment that inflates its layout through a subclass-provided view binding and
 * hands the non-null binding to a subclass hook once the view exists. The binding lives only
 * between onCreateView and onDestroyView. Cancellability and the no-title style are applied in
 * onCreate, and the window background is made transparent before the hook runs.
 */
package com.garreza.lib_face_unity.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.garreza.lib_face_unity.R

/**
 * Base ViewBinding-backed dialog.
 */
abstract class BaseDialog<VB : ViewBinding>(
    private val cancellable: Boolean = true
) : AppCompatDialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    protected val binding get() = checkNotNull(_binding)

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Overload of the framework hook; called only while a binding exists.
     */
    protected abstract fun onViewCreated(binding: VB)

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        isCancelable = cancellable
        // Style is set here, before the dialog is built, so the theme applies to it.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone so the fragment does not hold them.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let {
            // Transparent window background lets the layout's own background and shape show.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            onViewCreated(it)
        }
    }
}
