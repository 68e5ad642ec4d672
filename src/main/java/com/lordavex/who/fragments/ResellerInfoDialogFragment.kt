/*
 * Shows an untitled information dialog that closes from its cancel icon, and colors the support
 * email in its second text line with the app's primary color. showDialog removes any fragment
 * already registered under the same tag before showing a new one.
 */
package com.lordavex.who.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentResellerInfoDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResellerInfoDialogFragment : Hilt_ResellerInfoDialogFragment<FragmentResellerInfoDialogBinding>() {

    companion object {
        /**
         * The removal and the show are separate transactions on the same manager, committed in
         * that order, so the old instance under this tag is removed as the new one is added.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
        ) {
            val prevFragment = fragmentManager.findFragmentByTag("ResellerInfoDialogFragment")
            prevFragment?.let { fragment ->
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
            val resellerFragment = ResellerInfoDialogFragment()
            resellerFragment.show(fragmentManager, "ResellerInfoDialogFragment")
        }
    }

    override val layoutResId: Int = R.layout.fragment_reseller_info_dialog
    override val canceledOnTouchOutside = false

    private fun closeDialog() {
        dismissAllowingStateLoss()
    }

    private fun initUi() {
        val supportEmail = getString(R.string.app_support_mail)
        val text2 = getString(R.string.reseller_badge_pop_up_text_second, supportEmail)
        val spannable = SpannableString(text2)
        // The formatted text must contain the email; otherwise indexOf returns -1 and setSpan
        // rejects the negative start. Exclusive-exclusive bounds keep text inserted at either edge
        // of the email uncolored.
        val startIndex = text2.indexOf(supportEmail)
        val endIndex = startIndex + supportEmail.length
        spannable.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.app_primary_color,
                    null
                )
            ),
            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding?.resellerSecondIntroTextview?.let {
            it.text = spannable
        }
    }

    private fun setExitButtonOnClickListener(){
        // Every tap calls closeDialog, which uses dismissAllowingStateLoss and so also works after
        // the host's state has been saved.
        binding?.cancelImageview?.setOnClickListener {
            closeDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested as the dialog is built, so the feature is set before the dialog's content is
        // added, since requestFeature fails after that.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setExitButtonOnClickListener()
    }

}
