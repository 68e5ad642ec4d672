/*
 * Shows a generic bottom-sheet dialog fragment that holds its view binding only from view creation
 * to view destruction. onCreate applies the style and cancellability, and onCreateDialog opens the
 * sheet expanded. onCreateView sets the window animation and inflates through the subclass's
 * getViewBinding. onViewCreated then passes the live binding to the subclass's typed
 * onViewCreated. The binding is cleared in onDestroyView.
 */
package com.garreza.lib_face_unity.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garreza.lib_face_unity.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheet<VB : ViewBinding>(private val cancellable: Boolean = true) : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: VB
        get() = _binding!!

    protected abstract fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB
    protected abstract fun onViewCreated(binding: VB)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        // Set before the dialog exists, so DialogFragment applies it to the dialog it builds.
        isCancelable = cancellable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Sets the starting state so the sheet opens fully rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null-safe because the fragment may also be used without a dialog.
        this.dialog?.let {
            it.window?.attributes?.windowAnimations = R.style.DialogAnimation
            it.setCanceledOnTouchOutside(true)
        }
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips the subclass hook if the binding has already been cleared.
        _binding?.let {
            onViewCreated(it)
        }
    }
}
