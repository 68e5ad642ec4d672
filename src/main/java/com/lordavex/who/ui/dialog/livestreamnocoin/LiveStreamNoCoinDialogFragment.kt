/*
 * Non-cancelable dialog shown when the user lacks coins, offering a coin purchase, two suggested
 * live streams or other main-page actions. User actions arrive as LiveStreamNoCoinEvent values in
 * onViewEvent, and state updates fill the two suggestion views. Purchase results come back through
 * MainViewModel's event flow, and closeDialog then asks the shared MainViewModel for one follow-up
 * action before dismissing through this dialog's own view model.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentLiveStreamNoCoinDialogBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.ui.stream.SuggestedStreamUiModel
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.main.MainPage
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveStreamNoCoinDialogFragment : Hilt_LiveStreamNoCoinDialogFragment<LiveStreamNoCoinViewModel, LiveStreamNoCoinState, FragmentLiveStreamNoCoinDialogBinding>(),
        HybridPurchaseDialog.OnHybridDialogDismissed {
    override val layoutResId: Int
        get() = R.layout.fragment_live_stream_no_coin_dialog

    /**
     * Shared with the host activity, so actions requested here act on the main screen's view model
     * rather than this dialog's.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    private fun collectMainViewModelEvent() {
        // Collecting from the CREATED state keeps this listener active even when the dialog is not
        // started.
        collectInFragment(mainViewModel.event, Lifecycle.State.CREATED) {
            when (it) {
                is ViewEvent.OnActivityResult -> {
                    // 186: coin purchase request code
                    if (it.requestCode == 186) {
                        // RESULT_OK leads to closeDialog(true, false), a user search; any other
                        // result code opens the special offers dialog instead.
                        closeDialog(it.resultCode == Activity.RESULT_OK, false)
                    }
                }
                else -> { }
            }
        }
    }

    private fun goToCoinPurchase() {
        // Stops before requireActivity, which would throw once the fragment has no activity.
        activity ?: return
        val bundle = Bundle()
        bundle.putInt("pageFrom", 4)
        requireActivity().supportFragmentManager.navigateToPurchaseActivity(requireActivity(), 186, bundle, this)
    }

    private fun navigateToSuggestedStream(model: SuggestedStreamUiModel?) {
        val dataList = model?.liveStreamDataList
        val streamData = model?.liveStreamData

        // If the suggestion or either of its stream fields is null, nothing is opened.
        if (dataList == null || streamData == null) return

        // mapNotNull drops entries that fromBriefAndProfile cannot convert, so the pager list can
        // be shorter than dataList.
        val briefList = ArrayList(
            dataList.mapNotNull {liveStreamData ->
                LivestreamBriefUIModel.fromBriefAndProfile(liveStreamData)
            }
        )
        val intent = WatchStreamPagerActivity.createIntent(
            requireActivity(),
            briefList,
            streamData.id
        )
        requireActivity().startActivity(intent)
    }

    fun closeDialog(searchUsers: Boolean, showDiscover: Boolean) {
        // A detached fragment returns here without touching either view model.
        if (isDetached) {
            return
        }
        // searchUsers wins over showDiscover; with both false the special offers dialog is shown,
        // as when CancelDialog calls closeDialog(false, false).
        if (searchUsers) {
            mainViewModel.searchUsers()
        } else if(showDiscover){
            mainViewModel.setPage(MainPage.DISCOVER)
        } else {
            mainViewModel.showSpecialOffersDialog()
        }
        viewModel.dismissDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Transparent window background so only the layout's own drawing is visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        // Feeds the hybrid dialog's request and result codes into the fragment's onActivityResult
        // with no result Intent.
        onActivityResult(requestCode, resultCode, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectMainViewModelEvent()
        // Back presses and outside taps cannot dismiss the dialog, so closing goes through
        // closeDialog.
        isCancelable = false
        // Falls back to 9 when coin info or its matchCost is null, then formats that value into
        // the description string.
        val matchCost = coinInfoManager.coinInfo?.matchCost ?: 9
        viewModel.setDialogUi(String.format(getString(R.string.select_any_gender_you_want_each_match), matchCost))
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is LiveStreamNoCoinEvent.NavigateToPurchase -> {
                this.goToCoinPurchase()
            }
            is LiveStreamNoCoinEvent.CancelDialog -> {
                this.closeDialog(false, false)
            }
            is LiveStreamNoCoinEvent.ShowAllSuggestions -> {
                this.closeDialog(false, true)
            }
            is LiveStreamNoCoinEvent.NavigateToSuggestedStream -> {
                this.navigateToSuggestedStream(event.liveStreamSuggestion)
            }
        }
    }

    override fun onViewState(state: LiveStreamNoCoinState) {
        super.onViewState(state)
        // Safe calls skip the update when the binding is null.
        binding?.customPopularUserLiveFirst?.model = state.suggestedStreamUiModelFirst
        binding?.customPopularUserLiveSecond?.model = state.suggestedStreamUiModelSecond
    }

}
