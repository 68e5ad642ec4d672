/*
 * Shows the accounts the user follows as a paged two-column card grid, with pull-to-refresh, an
 * optional sorting menu and per-card actions. onStart reads the stored sort type and calls
 * setFavoriteUserList, which locks pagination, shows the spinner and asks the view model for a
 * page. The view model answers through view events (a fetched page, an unfollow result,
 * online-status updates) and through view states that carry the sorting menu state.
 * handlePaginationLock is the shared lock: it sets the scroll listener's loading flag and disables
 * swipe-refresh together, so load-more and refresh cannot overlap. The lock is released when
 * loading ends, when a page is empty, or after the adapter has inserted a page.
 */
package com.lordavex.who.ui.main.favorites

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentFavoriteusersBinding
import com.lordavex.who.fragments.ResellerInfoDialogFragment
import com.lordavex.who.model.MainActivityTutorials
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.model.response.FollowingUser
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.preview.CardPreviewScrollListener
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment
import com.lordavex.who.ui.followuseroptions.FollowUserOptionListener
import com.lordavex.who.ui.followuseroptions.FollowUserOptionsBottomSheet
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.favorites.adapter.FavoriteListItemClickListener
import com.lordavex.who.ui.main.favorites.adapter.FavoriteSortingMenuAdapter
import com.lordavex.who.ui.main.favorites.adapter.FavoriteUserCardAdapter
import com.lordavex.who.ui.main.favorites.adapter.FavoritesSortingMenuItemListener
import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener
import com.lordavex.who.utilities.EqualSpacingItemDecoration
import com.lordavex.who.utilities.advertisement.AdCampaignType
import com.lordavex.who.utilities.advertisement.AdMediationManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.primitives.capitalizeWords
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives card taps through FavoriteListItemClickListener and the unfollow action from the
 * options bottom sheet through FollowUserOptionListener.
 */
@AndroidEntryPoint
class FavoriteUsersFragment : 
    Hilt_FavoriteUsersFragment<FavoriteUsersViewModel, FavoriteUsersViewState, FragmentFavoriteusersBinding>(),
    FollowUserOptionListener,
    FavoriteListItemClickListener {

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    @Inject
    lateinit var adManager: AdMediationManager

    /**
     * Lazy because appSessionManager is field-injected, so it cannot be read from a property
     * initializer that runs at construction; the adapter then lives as long as the fragment,
     * across view recreations.
     */
    private val favoriteUserAdapter: FavoriteUserCardAdapter by lazy {
        FavoriteUserCardAdapter(appSessionManager, this@FavoriteUsersFragment)
    }
    /**
     * A selection closes the menu through the view model, stores the new sort type, then clears
     * the list and refetches with that type; viewModel is read only when an item is picked.
     */
    private val favoriteSortingMenuAdapter: FavoriteSortingMenuAdapter =
        FavoriteSortingMenuAdapter(object : FavoritesSortingMenuItemListener {
            override fun onSortingItemSelected(item: FavoriteSortingModel) {
                viewModel.emitSortMenuVisibilityChangeEvent(false)
                setFavoriteSortingMenuItem(item.sortingType)
                resetFavoriteUsersList(item.sortingType)
            }
        })
    /**
     * Set in onViewCreated and passed with every setSortingType call.
     */
    private var isStreamer: Boolean = false
    /**
     * Rebuilt on each initRecyclerView; its loading flag is one half of the pagination lock.
     */
    var favoriteScrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Held so onPause and onDestroy can dismiss the sheet shown last.
     */
    private var followUserOptionsBottomSheet: FollowUserOptionsBottomSheet? = null
    override val layoutResId = R.layout.fragment_favoriteusers

    companion object {
        /**
         * In dp; converted to pixels when the decoration is built.
         */
        private const val RECYCLERVIEW_ITEM_SPACING = 8f
        private const val TUTORIAL_CORNER_RADIUS = 10f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only when popularity is exactly 1; a null profile gives false.
        isStreamer = appSessionManager.getUserProfile()?.popularity == 1
        binding?.textViewTitle?.text = getResources().getString(R.string.who_followed).capitalizeWords()

        // With null welcome settings the sort controls stay as the layout defines them.
        getWelcomeSettings()?.let { settings ->
            if (!settings.isFavoritesSorting) {
                binding?.tvToolbarFavoritesSort?.setVisibility(View.GONE)
                binding?.clFavoriteSorting?.setVisibility(View.GONE)
            }
        }

        initRecyclerView()
    }

    /**
     * The super call runs first, so base handling such as ShowError still applies; events this
     * screen does not know are ignored.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is MainEvent.UpdateOnlineStatus -> {
                favoriteUserAdapter.updateOnlineStatus(event.uid, event.status)
            }
            is FavoriteViewEvent.UnfollowViewEvent -> {
                onUnfollowViewEvent(event.unfollowResponse, event.userId)
            }
            is FavoriteViewEvent.FetchFollowingUsersEvent -> {
                handleFavoriteUsersFetch(event.users)
            }
            else -> Unit
        }
    }

    override fun onLoadingState(loading: Boolean) {
        super.onLoadingState(loading)
        // A finished page request, a failed one too, lets load-more and pull-to-refresh fire
        // again and stops the spinner.
        if (!loading) {
            handlePaginationLock(false)
            binding?.swiperefreshlayout?.run { isRefreshing = false }
        }
    }

    override fun onViewState(state: FavoriteUsersViewState) {
        super.onViewState(state)
        // Only the sorting part of the view state is rendered here; the list itself arrives
        // through view events.
        updateSortingUI(state.state)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen requests a page again with the stored
        // sort type.
        viewLifecycleOwner.lifecycleScope.launch {
            val sortingType = keyValueStorage.getFavoritesSelectedSortingType()
            setFavoriteUserList(sortingType)
        }
    }

    /**
     * VisibleState and TooltipState fill the menu the same way; displaySortingUI tells them apart
     * by whether the tooltip is shown.
     */
    private fun updateSortingUI(sortingState: FavoriteUsersState) {
        when (sortingState) {
            is FavoriteUsersState.VisibleState -> {
                favoriteSortingMenuAdapter.setItems(sortingState.list)
                displaySortingUI(sortingState)
            }
            is FavoriteUsersState.TooltipState -> {
                favoriteSortingMenuAdapter.setItems(sortingState.list)
                displaySortingUI(sortingState)
            }
            is FavoriteUsersState.HiddenState -> {
                hideSortingUI()
            }
        }
    }

    private fun getWelcomeSettings() = appSessionManager.getWelcomeSettings()

    /**
     * An explicit sortingType wins; null falls back to the stored one, e.g. a swipe refresh passes
     * null and the stored type is applied again.
     */
    private fun initFavoritesSortingMenu(sortingType: Int?) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.rvFavoritesSortingDialog?.adapter = favoriteSortingMenuAdapter
            if (sortingType != null) {
                viewModel.setSortingType(sortingType, isStreamer)
            } else {
                val sortTypeFromStorage = keyValueStorage.getFavoritesSelectedSortingType()
                viewModel.setSortingType(sortTypeFromStorage, isStreamer)
            }
        }
    }

    private fun initRecyclerView() {
        binding?.run {
            // The grid has two columns, but the spacing decoration below is given the VERTICAL mode.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            recycleview.layoutManager = gridLayoutManager

            // Guards against stacking a second spacing decoration if this runs again on the same
            // RecyclerView.
            if (recycleview.itemDecorationCount == 0) {
                recycleview.addItemDecoration(
                    EqualSpacingItemDecoration(
                        spacing = RECYCLERVIEW_ITEM_SPACING.dpToPx(requireContext()).toInt(),
                        displayMode = EqualSpacingItemDecoration.VERTICAL,
                        includeEdge = false,
                        isLTR = resources.getInteger(R.integer.is_rtl) == 0
                    )
                )
            }

            swiperefreshlayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_primary_color
                )
            )
            swiperefreshlayout.setOnRefreshListener {
                resetFavoriteUsersList()
            }
            // A weak reference, so the adapter, which outlives each view, does not keep a
            // destroyed RecyclerView reachable.
            favoriteUserAdapter.recyclerView = WeakReference(recycleview)
            // Must come after the layout manager is set: the listener's constructor reads it and
            // casts it to LinearLayoutManager, which GridLayoutManager extends.
            setFavoriteScrollListener()
            favoriteScrollListener?.setLoading(false)
            // Removes listeners left from an earlier setup before the new endless listener and the
            // preview listener are added.
            recycleview.clearOnScrollListeners()
            favoriteScrollListener?.let { recycleview.addOnScrollListener(it) }
            recycleview.adapter = favoriteUserAdapter
            handlePaginationLock(false)
            recycleview.itemAnimator = null
            addPreviewViewScrollListener()
        }
    }

    /**
     * The view model list is cleared and the fetch started only inside the adapter's clear
     * callback, so the new first page is not mixed with cards still being removed.
     */
    private fun resetFavoriteUsersList(sortingType: Int? = null) {
        favoriteUserAdapter.clearList {
            viewModel.clearFavoriteUserList()
            setFavoriteUserList(sortingType)
        }
    }

    private fun setFavoriteUserList(sortingType: Int? = null) {
        // Called from coroutines and adapter callbacks that can finish after the fragment is
        // detached.
        if(!isAdded) return
        getWelcomeSettings()?.let { welcomeSettings ->
            if (welcomeSettings.isFavoritesSorting) {
                initFavoritesSortingMenu(sortingType)
            }
        }

        // Locks before the request so neither scrolling nor a swipe can start a second one.
        handlePaginationLock(true)
        binding?.swiperefreshlayout?.run { isRefreshing = true }

        // Pagination restarts only when the view model holds no users; after
        // resetFavoriteUsersList it starts from the first page, while a plain onStart with loaded
        // data keeps its position.
        if (viewModel.isFavoriteUserListEmpty()) {
            viewModel.resetPagination()
        }

        // Load-more calls this with (null, true) instead; here the second argument is left at its
        // default.
        viewModel.getFavoriteUsers(sortingType)

        // The lock and spinner are released when the fetched page arrives. Loaded pages unlock
        // through the adapter callback.
    }

    /**
     * An empty or null page unlocks at once; a non-empty one unlocks only in the adapter's insert
     * callback, so load-more cannot fire while a page is being added.
     */
    private fun handleFavoriteUsersFetch(users: List<FollowingUser>?) {
        binding?.swiperefreshlayout?.run { isRefreshing = false }
        if (users.isNullOrEmpty()) {
            handlePaginationLock(false)
        } else {
            handleOnlineStatus(users)
            favoriteUserAdapter.addItemsFromPagination(
                favoriteUser = users.toUiModels().toCollection(ArrayList()),
                function = { handlePaginationLock(false) }
            )
        }
        binding?.emptyLinearlayout?.setVisible(favoriteUserAdapter.isEmpty())
    }

    /**
     * Copies any cached status onto each incoming user before it is turned into a UI model, and
     * starts observing users flagged for it; live changes come back as UpdateOnlineStatus.
     */
    private fun handleOnlineStatus(users: List<FollowingUser>) {
        users.forEach {
            viewModel.getOnlineStatusFromCache(it.uid)?.run {
                it.onlineStatus = this
            }
            if (it.shouldListenInboxOnlineStatus) {
                viewModel.observeOnlineStatusById(it.uid)
            }
        }
    }

    /**
     * Any server message is shown as an error whether or not the unfollow succeeded; the card is
     * removed only on success with a known id, and the empty view appears once the last card is
     * gone.
     */
    private fun onUnfollowViewEvent(response: FollowUserResponse, userId: String?) {
        if (!response.message.isNullOrEmpty()) {
            onViewEvent(ViewEvent.ShowError(response.message))
        }
        if (response.isSuccess && userId != null) {
            favoriteUserAdapter.removeItemById(userId) {
                if (favoriteUserAdapter.isEmpty()) {
                    binding?.emptyLinearlayout?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Called by the options bottom sheet; the result comes back as an UnfollowViewEvent.
     */
    override fun unfollow(userId: String) {
        viewModel.unfollowUser(userId)
    }

    private fun setFavoriteSortingMenuItem(sortType: Int) {
        viewModel.setSortingType(sortType, isStreamer)
    }

    /**
     * The cast yields null when there is no binding; onLoadMore also checks the binding and the
     * loading flag before requesting the next page.
     */
    private fun setFavoriteScrollListener() {
        favoriteScrollListener = object :
            EndlessRecyclerOnScrollListener(binding?.recycleview?.layoutManager as LinearLayoutManager?) {
            override fun onLoadMore() {
                if (binding != null && favoriteScrollListener?.isLoading() == false) {
                    viewModel.getFavoriteUsers(null, true)
                }
            }
        }
    }

    // Card previews are attached only when enabled both remotely and in local storage
    private fun addPreviewViewScrollListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Missing settings or missing preview settings count as disabled.
            val isAllowed = getWelcomeSettings()?.previewSettings?.isPreviewEnabled ?: false
            if (!isAllowed) return@launch
            if (keyValueStorage.isLivestreamPreviewEnabled()) {
                binding?.recycleview?.addOnScrollListener(CardPreviewScrollListener())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any tutorial shown for this view is cleared with it.
        tutorialManager.get().clearTutorial()
    }

    /**
     * The container is made visible for both Visible and Tooltip states; only the tooltip and the
     * overlay colour differ.
     */
    private fun displaySortingUI(sortingVisibilityState: FavoriteUsersState) {
        binding?.run {
            clFavoriteSorting.setVisibility(View.VISIBLE)
            when (sortingVisibilityState) {
                is FavoriteUsersState.TooltipState -> {
                    // The tutorial is started before the tooltip and the dark overlay are made
                    // visible, once: each later view state keeps the tooltip state.
                    if (tvFavoritesSortTooltip.visibility != View.VISIBLE) showSortingTutorialDialog()
                    tvFavoritesSortTooltip.setVisibility(View.VISIBLE)
                    viewSortingMenuBackground.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_overlay
                        )
                    )
                }
                else -> {
                    tvFavoritesSortTooltip.setVisibility(View.INVISIBLE)
                    viewSortingMenuBackground.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.transparent_background
                        )
                    )
                }
            }
        }
    }

    /**
     * Hiding the sort controls also clears any running tutorial.
     */
    private fun hideSortingUI() {
        binding?.clFavoriteSorting?.setVisibility(View.GONE)
        tutorialManager.get().clearTutorial()
    }

    /**
     * Builds a single step pointing at the sorting menu list; touches outside are not blocked.
     */
    private fun showSortingTutorialDialog() {
        binding ?: return
        val tutorialSteps = mutableListOf<TutorialStep?>()
        tutorialSteps.add(
            TutorialStep.Builder()
                .setTargetView(binding!!.rvFavoritesSortingDialog)
                .setDescriptionRes(R.string.favorites_tutorial_pop_up_description)
                .setTitleHidden(true)
                .setStepOption(MainActivityTutorials.FAVORITE_FILTERING)
                .setSpeechBalloonRotation(SpeechBalloonRotation.UP_END)
                .setCornerRadius(TUTORIAL_CORNER_RADIUS)
                .setBackgroundRes(R.color.app_primary_color)
                .setDescriptionTextColor(R.color.white)
                .setShouldPreventOutsideTouch(false)
                .build()
        )
        tutorialManager.get().startTutorial(tutorialSteps.filterNotNull(), null, null)
    }

    /**
     * Exceptions from dismiss are swallowed so teardown reaches super.onDestroy.
     */
    override fun onDestroy() {
        // The stored INBOX ad is destroyed with this screen.
        adManager.destroyNativeAd(AdCampaignType.INBOX)
        try {
            followUserOptionsBottomSheet?.dismiss()
        } catch (e: Exception) { }
        super.onDestroy()
    }

    override fun onButtonMoreClicked(uid: String) {
        showFollowUserOptionsBottomSheet(uid)
    }

    override fun onProfileClicked(uid: String) {
        val intent = Intent(requireContext(), ProfileActivity::class.java)
        // The profile screen receives the user id under the "uuid" extra.
        intent.putExtra("uuid", uid)
        requireContext().startActivity(intent)
    }

    override fun onResellerBadgeClicked() {
        ResellerInfoDialogFragment.showDialog(childFragmentManager)
    }

    override fun onAgencyBadgeClicked() {
        val dialog = AgencyInfoDialogFragment()
        childFragmentManager.showDialogFragment(
            dialog,
            AgencyInfoDialogFragment::class.java.simpleName,
            false
        )
    }

    /**
     * The pager gets a copy of the adapter's current livestream list and opens at the tapped
     * stream's id.
     */
    override fun onLiveStreamContainerClicked(liveStreamBriefData: APILivestreamBriefData) {
        val livestreamBriefUIModels = favoriteUserAdapter.livestreamList
        requireContext().startActivity(
            WatchStreamPagerActivity.createIntent(
                context = requireContext(),
                streamDataList = ArrayList(livestreamBriefUIModels),
                selectedStreamId = liveStreamBriefData.id
            )
        )
    }

    /**
     * Each call replaces the stored sheet reference and registers this fragment for its unfollow
     * callback.
     */
    private fun showFollowUserOptionsBottomSheet(userId: String) {
        followUserOptionsBottomSheet = FollowUserOptionsBottomSheet.show(
            userId = userId,
            fragmentManager = childFragmentManager
        )
        followUserOptionsBottomSheet?.registerListener(this@FavoriteUsersFragment)
    }

    /**
     * Closes the options sheet when the screen pauses; errors from dismiss are ignored.
     */
    override fun onPause() {
        try {
            followUserOptionsBottomSheet?.dismiss()
        } catch (e: Exception) { }
        super.onPause()
    }

    /**
     * One switch for both guards, e.g. handlePaginationLock(true) sets the listener's loading flag
     * and disables swipe-refresh, and false does the reverse.
     */
    private fun handlePaginationLock(shouldLock: Boolean) {
        favoriteScrollListener?.setLoading(shouldLock)
        binding?.swiperefreshlayout?.run { isEnabled = !shouldLock }
    }
}
