/*
 * Shows a warning dialog before the watch screen goes on, with a "do not show again" option. The
 * layout is bound to this fragment so it can call the click handlers below. The radio button's
 * selected flag drives its checked state. Confirming writes that state to keyValueStorage, runs
 * the onConfirm callback and closes the dialog. show() is the entry point, and it sets the
 * callback before the fragment manager adds the dialog.
 */
package com.lordavex.who.ui.dialog.performancewarning

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.setUnderline
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentWatchPerformanceWarningBinding
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class WatchPerformanceWarningDialogFragment :
    Hilt_WatchPerformanceWarningDialogFragment<FragmentWatchPerformanceWarningBinding>() {

    @Inject
    lateinit var keyValueStorage: KeyValueStorage
    var onConfirm: (() -> Unit)? = null

    override val layoutResId: Int
        get() = R.layout.fragment_watch_performance_warning

    override fun initBinding() {
        super.initBinding()
        // Puts this fragment into the binding's variable so the layout can call
        // onDoNotShowRadioButtonClicked and onQualityChangeConfirm.
        binding?.setFragment(this)
    }

    fun onDoNotShowRadioButtonClicked() {
        val binding = binding ?: return
        // The selected flag is used as the toggle because clicking a checked RadioButton never
        // unchecks it. The first click goes from false to true, and the second goes back to false.
        val isSelected = !binding.radioButtonDoNotShowAgain.isSelected
        binding.radioButtonDoNotShowAgain.isChecked = isSelected
        binding.radioButtonDoNotShowAgain.isSelected = isSelected
        Timber.d("test ${binding.radioButtonDoNotShowAgain.isChecked}")
    }

    fun onQualityChangeConfirm() {
        // With no binding, the stored preference is false.
        val checked = binding?.radioButtonDoNotShowAgain?.isChecked ?: false
        // The preference is saved before the callback and dismiss, so the caller already sees the
        // new value.
        keyValueStorage.setDoNotShowPerformanceWarningAgain(checked)
        onConfirm?.invoke()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the layout's own background drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.radioButtonDoNotShowAgain?.setUnderline()
    }

    companion object {
        const val TAG = "WatchPerformanceWarningDialogFragment"

        fun newInstance(): WatchPerformanceWarningDialogFragment {
            return WatchPerformanceWarningDialogFragment()
        }

        /**
         * The callback is set on the instance rather than in arguments, so it must be set before
         * the dialog is shown.
         */
        fun show(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
            val dialogFragment = newInstance()
            dialogFragment.onConfirm = onConfirm
            fragmentManager.showDialogFragment(dialogFragment, TAG, false)
        }
    }
}
