/*
 * Screen for choosing who receives a piece of premium media before the flow moves on to album
 * creation. The view-model owns all selection state, and this fragment forwards row clicks and
 * button taps to it. The fragment redraws from two sources: `onViewState` drives the send button,
 * the quit link, the pager's loading flag and whether search is enabled, and `receiversSharedFlow`
 * supplies the rows for the adapter. `onViewCreated` builds the list and pager, then wires the
 * buttons, then starts collecting receivers.
 */
package com.lordavex.who.ui.premiummedia.page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.launchRepeatedOnViewLifecycle
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.databinding.FragmentPremiumMediaReceiverSelectionBinding
import com.lordavex.who.ui.premiummedia.PremiumMediaState
import com.lordavex.who.ui.premiummedia.PremiumMediaViewModel
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaReceiverClickListener
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaReceiverListAdapter
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener
import com.lordavex.who.utilities.applyBadge
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import com.lordavex.who.utilities.setSingleOnClickListener

@AndroidEntryPoint
class PremiumMediaReceiverSelectionFragment :
    Hilt_PremiumMediaReceiverSelectionFragment<PremiumMediaViewModel, PremiumMediaState, FragmentPremiumMediaReceiverSelectionBinding>(),
    PremiumMediaReceiverClickListener {

    private val receiverListAdapter by lazy { PremiumMediaReceiverListAdapter(this) }
    /**
     * Assigned in `initUi`; because it is lateinit, any `onViewState` that reaches
     * `handleEndlessScrollListenerLoadingState` before `initUi` has run would throw.
     */
    private lateinit var endlessScrollListener: EndlessRecyclerOnScrollListener

    @Inject
    lateinit var appSessionManager: AppSessionManager

    override val layoutResId: Int = R.layout.fragment_premium_media_receiver_selection

    override val shouldHandleLoadingState: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initOnClickListeners()
        collectReceiversFlow()
    }

    override fun onViewState(state: PremiumMediaState) {
        super.onViewState(state)
        // Runs on every state emission, so the send button and quit link always follow the latest
        // selected count.
        handleNumberOfSelectedReceiverChanged(state.numberOfSelectedReceivers)
        handleEndlessScrollListenerLoadingState(state.isLoading)
        binding?.editTextSearchUserInput?.isEnabled = state.isSearchEnabled
    }

    override fun onItemClicked(receiver: PremiumMediaReceiverModel) {
        // Select-all is tested first, so a select-all row is never treated as a group or single
        // row even if `hasGroupSelectionType` is also true; all remaining rows fall through to
        // single selection.
        if (receiver.isSelectAllItem) onSelectAllItemClicked(receiver)
        else if (receiver.hasGroupSelectionType()) onGroupSelectionItemClicked(receiver)
        else onSingleItemClicked(receiver)
    }

    private fun initUi() {
        binding?.let { binding ->
            binding.recyclerViewReceiver.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = receiverListAdapter
                endlessScrollListener =
                    object : EndlessRecyclerOnScrollListener(
                        layoutManager as LinearLayoutManager
                    ) {
                        // Only page the full list while no search query is entered
                        override fun onLoadMore() {
                            val query = binding.editTextSearchUserInput.text
                            if (query.isNullOrEmpty()) viewModel.getReceiversList()
                        }
                    }.also { addOnScrollListener(it) }
            }

            val album = viewModel.album
            // The album's first user is preselected and shown in the header; with no album or no
            // first user, the header is hidden instead.
            album?.firstUser?.let { user ->
                viewModel.addReceiverToSelectedList(user)
            }
            setFirstPersonVisibility(viewModel.album?.firstUser)
        }
    }

    private fun initOnClickListeners() {
        binding?.let { binding ->
            binding.buttonBack.setSingleOnClickListener {
                // Persisted URI permissions are released before leaving, because backing out
                // cancels the premium media flow.
                viewModel.clearUriPersistPermissionOnPremiumMediaCancellation()
                viewModel.backPressed()
            }

            binding.textViewQuit.setSingleOnClickListener {
                // Quit undoes every kind of selection at once (the selected list, per-receiver
                // flags and group selections) and turns search back on.
                viewModel.dumpSelectedReceiverList(false)
                viewModel.setAllReceiversSelection(isSelected = false)
                viewModel.updateSearchEnableState(isSearchEnabled = true)
                viewModel.clearGroupSelections()
            }

            binding.buttonSend.setSingleOnClickListener { navigateToAlbumCreate() }
        }
    }

    private fun collectReceiversFlow() {
        // Collecting from CREATED keeps rows updating for as long as the view exists, not only
        // while it is started.
        launchRepeatedOnViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.receiversSharedFlow.collect { handleReceivers(list = it) }
        }
    }

    private fun handleReceivers(list: List<PremiumMediaReceiverModel>) {
        Timber.d("handleReceivers is called with list size:${list.size}")
        // Each model is copied, so the adapter's list holds its own instances rather than the ones
        // emitted by the flow.
        receiverListAdapter.submitList(list.map { it.copy() })
    }

    private fun handleNumberOfSelectedReceiverChanged(selectedCount: Int) {
        // A selected group counts as a selection even when the count is zero, which keeps the
        // button and quit link visible.
        val selectedGroupSelection = viewModel.hasSelectedGroupSelection
        setSendButtonVisibility(
            selectedGroupSelection = selectedGroupSelection,
            selectedCount = selectedCount
        )
        // For example, count 0 with a group selected shows the link, while count 0 with no group
        // hides it.
        binding?.textViewQuit?.setVisible(selectedGroupSelection || selectedCount > 0)
    }

    private fun handleEndlessScrollListenerLoadingState(isLoading: Boolean) {
        endlessScrollListener.setLoading(isLoading)
    }

    private fun setFirstPersonVisibility(user: PremiumMediaReceiverModel?) {
        binding?.let { binding ->
            if (user != null) {
                binding.textViewSendToMorePeople.show()
                binding.layoutFirstUserContainer.setVisible(true)
                binding.circularProfilePicture.loadImageWithThumbnail(
                    url = user.imageUrl,
                    thumbnailUrl = user.imageThumbnailUrl
                )
                binding.textViewFirstUserName.text = user.name
                binding.imageViewFirstUserVipBadge.applyBadge(user.vipState)
            } else {
                binding.textViewSendToMorePeople.hide()
                binding.layoutFirstUserContainer.setVisible(false)
            }
        }
    }

    private fun setSendButtonVisibility(selectedGroupSelection: Boolean, selectedCount: Int) {
        // With a group selected, the fixed label is used whatever the count; otherwise, for
        // example, 3 selected formats `send_to_x_person` with 3.
        val buttonText = if (selectedGroupSelection) {
            getString(R.string.send_to_selected_upper)
        } else getString(R.string.send_to_x_person, selectedCount)
        binding?.buttonSend?.run {
            // hide when no selected receiver
            if (!selectedGroupSelection && selectedCount <= 0) {
                hide()
                // The blur view is shown and hidden together with the button.
                binding?.viewBlurEffect?.hide()
            } else {
                text = buttonText
                binding?.viewBlurEffect?.setVisible(true)
                show()
            }
        }
    }

    private fun onSingleItemClicked(receiver: PremiumMediaReceiverModel) {
        // Rows without a uid cannot be selected and are ignored.
        receiver.uid ?: return
        // The new state is the inverse of the row's current flag; both the per-receiver flag and
        // the selected list are updated so they stay in step.
        val isSelected = !receiver.isSelected
        viewModel.setSelectedReceiver(receiver.uid, isSelected)
        if (isSelected) viewModel.addReceiverToSelectedList(receiver) else {
            viewModel.removeFromSelectedList(receiver)
        }
    }

    private fun onSelectAllItemClicked(receiver: PremiumMediaReceiverModel) {
        // Toggles select-all to the inverse of the row's current flag; the view-model applies it
        // to the whole list.
        viewModel.updateStateToSelectAll(!receiver.isSelected)
    }

    private fun onGroupSelectionItemClicked(receiver: PremiumMediaReceiverModel) {
        receiver.groupSelectionType?.let { groupSelectionType ->
            viewModel.updateGroupSelection(
                type = groupSelectionType,
                isSelected = !receiver.isSelected
            )
            // The button and quit link are refreshed right away, because
            // `hasSelectedGroupSelection` is read from the view-model rather than carried in
            // state; the count is taken from the current state value.
            handleNumberOfSelectedReceiverChanged(viewModel.state.value.numberOfSelectedReceivers)
        }
    }

    private fun navigateToAlbumCreate() {
        // The action carries no arguments, so album creation must get the selected receivers from
        // elsewhere rather than from navigation.
        findNavController().navigate(PremiumMediaReceiverSelectionFragmentDirections.actionToAlbumCreate())
    }
}
