/*
 * Reads LiveStreamViewerArgs from its arguments, gives them to LiveStreamViewerViewModel and then
 * renders what the view model publishes: viewer rows, counts, pagination loading and error events.
 * The first load and each scroll-triggered page both call getViewers with the same onError. The
 * binding and the paginator exist only between onCreateView and onDestroyView, which is why the
 * observers use viewLifecycleOwner.
 */
package com.lordavex.who.stream.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.databinding.FragmentViewerDialogBinding
import com.lordavex.who.fragments.ResellerInfoDialogFragment
import com.lordavex.who.fragments.SupporterBadgeDialogFragment
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.EventObserver
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.RecyclerViewPaginate
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bottom sheet listing who watches a live stream, with the total and VIP counts. The list pages
 * in as the user scrolls; a row opens the viewer's profile overlay, the heart follows or unfollows
 * the viewer, and the badges explain themselves.
 */
@AndroidEntryPoint
class LiveStreamViewerDialogFragment : Hilt_LiveStreamViewerDialogFragment(), ViewersClickListener {

    /**
     * Filled by the Hilt base on attach; read only when the adapter is first built in initViews,
     * which runs later.
     */
    @Inject
    lateinit var appSessionManager: AppSessionManager

    private val viewModel: LiveStreamViewerViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView so the view tree is not held after the view
     * is gone.
     */
    private var binding: FragmentViewerDialogBinding? = null

    /**
     * Load failures go here when set; otherwise they are shown as a toast. Kept in a field, so a
     * sheet recreated by the system falls back to toasts.
     */
    private var onError: ((Throwable) -> Unit)? = null

    /**
     * Kept so the loading flag from the view model can be pushed into the scroll listener.
     */
    private var recyclerViewPaginate: RecyclerViewPaginate? = null

    /**
     * Lazy so appSessionManager is injected before it is read; the adapter stays in the fragment
     * across view recreations.
     */
    private val viewerAdapter: LiveStreamViewerAdapter by lazy {
        // currentUserId is null when no profile is stored; badge dialogs go to the child fragment
        // manager.
        LiveStreamViewerAdapter(
            currentUserId = appSessionManager.getUserProfile()?.uid,
            itemClickListener = this,
            onFavoriteClicked = viewModel::toggleFavorite,
            onSupporterBadgeClicked = { SupporterBadgeDialogFragment.show2(childFragmentManager) },
            onResellerBadgeClicked = { ResellerInfoDialogFragment.showDialog(childFragmentManager) },
            onAgencyBadgeClicked = {
                childFragmentManager.showDialogFragment(
                    AgencyInfoDialogFragment(),
                    AgencyInfoDialogFragment::class.java.simpleName,
                    false
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The ?. chain skips the animation when the fragment shows no dialog.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return FragmentViewerDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments().getParcelable<LiveStreamViewerArgs>(ARGS)
        if (args == null) {
            // dismissAllowingStateLoss lets the sheet close even if state was already saved.
            dismissAllowingStateLoss()
            return
        }
        // Set before the first getViewers call; onProfileClicked later reads the streamer and
        // stream ids from it.
        viewModel.args = args
        initViews()
        observeViewModel()
        viewModel.getViewers(onError)
    }

    private fun initViews() {
        val binding = binding ?: return
        binding.tvViewerCountTitle.setText(R.string.livestream_viewers)
        binding.rvViewers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvViewers.adapter = viewerAdapter
        // Added as a scroll listener; its isLoading is driven by viewerPaginationLoading in
        // observeViewModel.
        recyclerViewPaginate = object : RecyclerViewPaginate(binding.rvViewers) {
            override val isLastPage: Boolean
                get() = false

            override fun loadMore() {
                // The view model stops by itself once the server sends no further page.
                viewModel.getViewers(onError)
            }
        }.also { binding.rvViewers.addOnScrollListener(it) }
    }

    private fun observeViewModel() {
        viewModel.viewers.observe(viewLifecycleOwner) { viewers ->
            viewerAdapter.submitList(viewers)
        }
        viewModel.countInfo.observe(viewLifecycleOwner) { countInfo ->
            binding?.tvViewerCount?.text = countInfo.totalViewers.formatNumber()
            binding?.tvViewerVipCount?.text =
                getString(R.string.livestream_vip_viewers, countInfo.vipViewers.formatNumber())
        }
        viewModel.viewerPaginationLoading.observe(viewLifecycleOwner) { loading ->
            recyclerViewPaginate?.isLoading = loading
        }
        // Only failed BooleanResponse events show a toast; successes and other event types are
        // ignored.
        viewModel.event.observe(viewLifecycleOwner, EventObserver { event ->
            if (event is EventType.BooleanResponse && !event.success) {
                context.showToast(event.message)
            }
        })
        viewModel.apiCallError.observe(viewLifecycleOwner, EventObserver { error ->
            context.showToast(error.message)
        })
    }

    /**
     * Opens the viewer's profile overlay in place of this sheet.
     */
    override fun onProfileClicked(userId: String) {
        val fragmentManager = parentFragmentManager
        // showNow commits at once, so a second tap while the overlay is open finds the tag and
        // does nothing.
        if (fragmentManager.findFragmentByTag(PROFILE_OVERLAY_TAG) != null) return
        val args = viewModel.args
        LiveStreamProfileOverlayFragment.newInstance().apply {
            // Keys are plain strings, so a rename on either side goes unnoticed at compile time.
            arguments = Bundle().apply {
                putString("user_id", userId)
                putString("streamer_user_id", args.streamerId)
                putString("livestream_id", args.liveStreamId)
                putBoolean("is_streamer", args.isStreamer)
            }
        }.showNow(fragmentManager, PROFILE_OVERLAY_TAG)
        // The overlay lives in the parent manager, so dismissing this sheet afterwards does not
        // remove it.
        dismiss()
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so detaching it lets the old RecyclerView be
        // released.
        binding?.rvViewers?.adapter = null
        binding = null
        // The paginator holds the old RecyclerView and must not be reused with a new view.
        recyclerViewPaginate = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "LiveStreamViewerDialogFragment"
        private const val ARGS = "args"
        private const val PROFILE_OVERLAY_TAG = "profile_overlay"

        /**
         * Shows the sheet at once under its tag; [onError] replaces the toast for load failures.
         */
        fun show(
            fragmentManager: FragmentManager,
            args: LiveStreamViewerArgs,
            onError: ((Throwable) -> Unit)? = null,
        ) {
            LiveStreamViewerDialogFragment().apply {
                // Args go into the arguments bundle and are read back in onViewCreated.
                arguments = bundleOf(ARGS to args)
                this.onError = onError
            }.showNow(fragmentManager, TAG)
        }
    }
}
