/*
 * Shows the buy-coin prompt from its view model's state as a non-cancelable dialog with a
 * transparent window. The arguments go to the view model when the view is created, and the UI is
 * rebuilt on each resume. When the view model emits NavigateToPurchase, the purchase activity
 * opens with request code 186. The dialog closes when the activity-scoped MainViewModel reports an
 * activity result with that same code. A closed hybrid purchase dialog's result is replayed
 * through onActivityResult.
 */
package com.lordavex.who.ui.dialog.buycoin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentBuyCoinBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BuyCoinDialogFragment : Hilt_BuyCoinDialogFragment<BuyCoinViewModel, BuyCoinDialogState, FragmentBuyCoinBinding>(), HybridPurchaseDialog.OnHybridDialogDismissed {
    override val layoutResId: Int = R.layout.fragment_buy_coin

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs after setArguments in onViewCreated, so errorMode is already set; an unknown mode
        // emits navigation again on every resume.
        viewModel.setDialogUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        viewModel.setArguments(arguments)
        collectMainViewModelEvent()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is BuyCoinDialogEvent.NavigateToPurchase -> goToCoinPurchase(event.extras)
        }
    }

    private fun goToCoinPurchase(bundle: Bundle?) {
        // Returns early when detached, because requireActivity would throw.
        activity ?: return
        requireActivity().supportFragmentManager.navigateToPurchaseActivity(requireActivity(), 186, bundle, this)
    }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }

    private fun collectMainViewModelEvent() {
        // CREATED keeps collection alive while the dialog is stopped behind the purchase screen,
        // so the result can still dismiss it.
        collectInFragment(mainViewModel.event, minActiveState = Lifecycle.State.CREATED) {
            when (it) {
                is ViewEvent.OnActivityResult -> if (it.requestCode == 186) dismissAllowingStateLoss()
            }
        }
    }
}
