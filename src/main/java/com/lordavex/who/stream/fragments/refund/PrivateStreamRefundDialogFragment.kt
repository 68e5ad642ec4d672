/*
 * Shows a fixed-width dialog for one gift. The gift is handed in through newInstance and kept in a
 * plain field, not in fragment arguments. onStart sizes the window, and onViewCreated gives the
 * gift and the fragment itself to the layout binding, which can call closeDialog. If there is no
 * gift, the dialog closes before anything is bound.
 */
package com.lordavex.who.stream.fragments.refund

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.databinding.FragmentPrivateStreamRefundDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivateStreamRefundDialogFragment : Hilt_PrivateStreamRefundDialogFragment<FragmentPrivateStreamRefundDialogBinding>() {

    companion object {

        const val TAG = "privateStreamRefundDialog"

        private const val WINDOW_WIDTH = 300

        fun newInstance(gift: APIGift?): PrivateStreamRefundDialogFragment = PrivateStreamRefundDialogFragment().apply {
            this.gift = gift
        }
    }

    private var gift: APIGift? = null

    override val layoutResId = R.layout.fragment_private_stream_refund_dialog

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 300 dp converted to whole pixels, and the height follows the content.
            setLayout(WINDOW_WIDTH.dpToRoundedPx(), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (gift == null) {
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
            return
        }

        binding?.apply {
            data = gift
            fragment = this@PrivateStreamRefundDialogFragment
        }
    }

    fun closeDialog() {
        dismiss()
    }
}
