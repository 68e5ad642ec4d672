/*
 * Asks the user to confirm removing a blur. Close only dismisses the dialog. Remove reads the
 * remember checkbox and stores consent in KeyValueStorage only when that box is checked. It then
 * calls the optional onRemoveBlurListener set by the host and dismisses.
 */
package com.lordavex.who.ui.dialog.blur

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentBlurConsentDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lordavex.who.utilities.setSingleOnClickListener

@AndroidEntryPoint
class BlurConsentDialogFragment : Hilt_BlurConsentDialogFragment<FragmentBlurConsentDialogBinding>() {

    override val layoutResId = R.layout.fragment_blur_consent_dialog

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    /**
     * This field is not kept in saved state, so after recreation it is null until the host sets it
     * again; Remove then still dismisses.
     */
    var onRemoveBlurListener: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imageViewClose?.setSingleOnClickListener { dismiss() }
        binding?.buttonRemove?.setSingleOnClickListener {
            removeBlur(); dismiss()
        }
    }

    private fun removeBlur() {
        // A missing binding counts as unchecked, so nothing is saved.
        val shouldNotShow = binding?.checkBoxRemember?.isChecked ?: false

        if (shouldNotShow) {
            saveConsent()
        }

        onRemoveBlurListener?.invoke()
    }

    private fun saveConsent() {
        keyValueStorage.setBlurConsentShown(true)
    }

}
