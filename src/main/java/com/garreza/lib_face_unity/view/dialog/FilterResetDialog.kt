package com.garreza.lib_face_unity.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garreza.lib_face_unity.databinding.DialogFilterResetBinding

/**
 * Confirmation dialog before resetting filters.
 */
class FilterResetDialog : BaseDialog<DialogFilterResetBinding>() {
    private var resetCallback: (() -> Unit)? = null
    private val tag = FilterResetDialog::class.java.name

    fun clear() {
        resetCallback = null
    }

    fun show(manager: FragmentManager, resetCallback: () -> Unit) {
        // Guards against showing twice; showNow adds the dialog at once, so a second request right
        // after it finds it added. The callback is stored only when a show actually starts.
        if (!isAdded) {
            showNow(manager, tag)
            this.resetCallback = resetCallback
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ) = DialogFilterResetBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(binding: DialogFilterResetBinding) {
        binding.textViewCancel.setOnClickListener {
            dismiss()
        }
        binding.textViewOk.setOnClickListener {
            // Dismisses after the callback so the reset runs before the dialog closes.
            resetCallback?.invoke()
            dismiss()
        }
    }
}
