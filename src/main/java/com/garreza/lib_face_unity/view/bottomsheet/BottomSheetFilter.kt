/*
 * Shows a bottom sheet with three filter types, reports the chosen type to a registered listener,
 * and tells the caller on dismissal whether a pick closed it. show(fragmentManager, callback)
 * ignores the request while the fragment is added or its add is still pending, then stores the
 * callback and resets the pick flag. Each button notifies the listener, marks closedFromUser and
 * dismisses. onDismiss then clears the pending flag and hands that flag to the callback.
 */
package com.garreza.lib_face_unity.view.bottomsheet

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garreza.lib_face_unity.databinding.LayoutBottomSheetFilterBinding
import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum

class BottomSheetFilter : BaseBottomSheet<LayoutBottomSheetFilterBinding>() {

    /**
     * Fragment tag passed to the framework show call.
     */
    private val tag = BottomSheetFilter::class.java.name
    private var listener: BottomSheetFilterListener? = null
    private var callBackDismiss : ((Boolean) -> Unit)? = null
    // True when the sheet was closed by picking one of the filter types
    private var closedFromUser : Boolean = false
    // True from a show request until dismissal, while the add transaction may still be pending
    private var showPending : Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showPending = false
        // Runs on any dismissal, such as back, an outside touch or a pick, and reports false
        // unless a button set the flag first.
        callBackDismiss?.invoke(closedFromUser)
    }

    fun setListener(listener: BottomSheetFilterListener) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager, callBackDismiss: (Boolean) -> Unit) {
        // Checking isAdded alone is not enough because show commits asynchronously. For example,
        // with two taps in one frame the first sets showPending and the second returns without
        // adding the fragment twice.
        if (!isAdded && !showPending) {
            show(fragmentManager, tag)
            showPending = true
            // Each accepted show replaces the previous callback.
            this.callBackDismiss = callBackDismiss
            closedFromUser = false
        }
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): LayoutBottomSheetFilterBinding {
        return LayoutBottomSheetFilterBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(binding: LayoutBottomSheetFilterBinding) {
        // A recreated view starts with no pick recorded.
        closedFromUser = false
        binding.linearLayoutBeauty.setOnClickListener {
            listener?.onClickedTypes(BottomSheetFilterButtonTypeEnum.BEAUTY)
            // Set after the listener call but before dismiss, so onDismiss reports true.
            closedFromUser = true
            dismiss()
        }

        binding.linearLayoutEsthetics.setOnClickListener {
            listener?.onClickedTypes(BottomSheetFilterButtonTypeEnum.ESTHETICS)
            closedFromUser = true
            dismiss()
        }

        binding.linearLayoutMakeup.setOnClickListener {
            listener?.onClickedTypes(BottomSheetFilterButtonTypeEnum.MAKEUP)
            closedFromUser = true
            dismiss()
        }
    }
}
