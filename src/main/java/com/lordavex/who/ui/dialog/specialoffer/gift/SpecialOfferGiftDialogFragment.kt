/*
 * Full-screen, untitled dialog fragment that shows a gift offer through its view model, state and
 * generated binding. It holds one optional close callback, set through setOnCloseListener. The
 * callback runs whenever the dialog is dismissed, before the base dismissal logic.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentSpecialOfferGiftDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialOfferGiftDialogFragment :
    Hilt_SpecialOfferGiftDialogFragment<SpecialOfferGiftViewModel, SpecialOfferGiftState, FragmentSpecialOfferGiftDialogBinding>() {

    /**
     * Holds only the most recently set callback; null means dismissal runs no callback.
     */
    private var onDialogFragmentClosedListener: (() -> Unit)? = null

    override val layoutResId = R.layout.fragment_special_offer_gift_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, while the fragment is still attached.
        onDialogFragmentClosedListener?.invoke()
        super.onDismiss(dialog)
    }

    fun setOnCloseListener(onDialogFragmentClosedListener: (() -> Unit)?) {
        this.onDialogFragmentClosedListener = onDialogFragmentClosedListener
    }
}
