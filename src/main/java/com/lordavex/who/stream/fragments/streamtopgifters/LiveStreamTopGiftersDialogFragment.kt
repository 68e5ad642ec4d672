/*
 * Shows a dialog with the ranked gifters of one live stream, loaded page by page from the API.
 * onViewCreated reads the arguments, initViews wires the list, swipe refresh and paging listener,
 * and then getTopGifters starts the first load. Each response is converted to numbered view states
 * and passed to the adapter, the total coin count and the empty view are updated, and hideLoading
 * resets every loading indicator. Favorite taps update the row at once and revert it if the API
 * fails. Profile taps open a profile overlay and close this dialog.
 */
package com.lordavex.who.stream.fragments.streamtopgifters

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.activities.topgifters.TopGiftersClickListener
import com.lordavex.who.activities.topgifters.TopGiftersItemViewState
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.core.exception.FunctionServiceErrorException
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.databinding.FragmentLivestreamTopGiftersBinding
import com.lordavex.who.model.GenericFunctionError
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.model.APILiveStreamTopGiftersRequest
import com.lordavex.who.stream.model.APILiveStreamTopGiftersResponse
import com.lordavex.who.stream.model.APIPaginationMeta
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.RecyclerViewPaginate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * The adapter reports favorite, profile and livestream taps back to this class through
 * TopGiftersClickListener.
 */
@AndroidEntryPoint
class LiveStreamTopGiftersDialogFragment : Hilt_LiveStreamTopGiftersDialogFragment(),
    TopGiftersClickListener {

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var appSessionManager: AppSessionManager

    override var getLayoutId: Int = R.layout.fragment_livestream_top_gifters
    /**
     * The binding becomes null once the view is destroyed, so every use goes through ?. and does
     * nothing in that case.
     */
    private val binding: FragmentLivestreamTopGiftersBinding? by FragmentDataBindingLazy(this)
    private lateinit var recyclerViewPaginate: RecyclerViewPaginate

    /**
     * Built on first use, in initViews, so the session user's uid is read at that moment; with no
     * stored profile, uid is null.
     */
    private val topGiftersAdapter: LiveStreamTopGiftersAdapter by lazy {
        val user = appSessionManager.getUserProfile()
        LiveStreamTopGiftersAdapter(
            onItemClickListener = this,
            uid = user?.uid
        )
    }

    /**
     * When set, API errors are passed to this callback as a FunctionServiceErrorException instead
     * of being shown as a toast.
     */
    private var onViewerError: ((Throwable) -> Unit)? = null

    /**
     * Holds the last page received; its meta.next drives both loadMore and isLastPage.
     */
    private var apiTopGiftersResponse: APILiveStreamTopGiftersResponse? = null

    private var isStreamer: Boolean = false
    private var liveStreamId: String = ""
    private var streamerId: String = ""
    /**
     * A running counter shared across pages, so numbering continues from one page to the next. For
     * example, a first page of 20 gifters takes ranks 1–20 and the next page starts at 21.
     */
    private var topGifterRank = 1

    private fun fetchTopGifters(liveStreamId: String, meta: APIPaginationMeta?) {
        Timber.d("fetchTopGifters::liveStreamId: $liveStreamId")
        // Requests and callbacks are skipped once the fragment has dropped below CREATED, which
        // prevents UI work after destruction.
        if (!isAlive()) return

        val request = APILiveStreamTopGiftersRequest(
            liveStreamId = liveStreamId,
            meta = meta
        )
        repository.getLiveStreamTopGifters(
            request,
            object : API.LiveStreamTopGiftersListener {
                override fun onError(error: APIError) {
                    if (!isAlive()) return

                    Timber.e("fetchTopGifters:: $error")

                    if (onViewerError != null) {
                        val functionError =
                            GenericFunctionError(error.errorCode, error.message)
                        val exception = FunctionServiceErrorException(functionError)
                        onViewerError?.invoke(exception)
                    } else {
                        context?.showToast(error.message)
                    }
                    hideLoading()
                }

                override fun onTopGiftersLoaded(response: APILiveStreamTopGiftersResponse) {
                    if (!isAlive()) return

                    apiTopGiftersResponse = response
                    // A null meta marks a first load or a refresh, which replaces the list; a page
                    // request appends to it.
                    topGiftersAdapter.addData(
                        data = response.convertTopGiftersToViewState(),
                        replace = meta == null
                    )
                    binding?.apply {
                        tvGiftCount.text = response.totalCoins.formatNumber()
                        // Visibility is decided from the adapter's count after the add, so an
                        // empty first page shows the empty view instead of the list.
                        rvTopGifters.setVisible(topGiftersAdapter.itemCount != 0)
                        linearLayoutEmptyView.setVisible(topGiftersAdapter.itemCount == 0)
                    }
                    hideLoading()
                }
            }
        )
    }

    private fun APILiveStreamTopGiftersResponse.convertTopGiftersToViewState(): List<TopGiftersItemViewState> {
        val topGiftersList = this.gifters
        val favoriteCount = topGiftersList.filter { it?.isFavorite == true }.size

        // Null entries still produce a row, with an empty id and name, zero coins and a consumed
        // rank number.
        return topGiftersList.map {
            TopGiftersItemViewState(
                userId = it?.uid ?: "",
                rank = topGifterRank++,
                name = it?.user?.redactedName.orEmpty(),
                coinCount = it?.coins ?: 0,
                imageUrl = it?.userExtra?.ppImageURL.orEmpty(),
                thumbnailUrl = it?.userExtra?.ppThumbnailURL.orEmpty(),
                liveStreamId = "",
                favorite = it?.isFavorite ?: false,
                vipState = it?.userExtra?.vipState,
                shouldListenOnlineStatus = it?.shouldListenInboxOnlineStatus,
                onlineStatus = it?.inboxOnlineStatus
            )
        }
    }

    private fun initViews() {
        Timber.d("initViews")
        binding?.apply {
            textEmptyList.setText(
                if (isStreamer) R.string.streamer_top_gift_senders_no_gifts_recieved else R.string.viewer_top_gift_senders_no_gifts_recieved
            )

            rvTopGifters.adapter = topGiftersAdapter
            rvTopGifters.layoutManager = LinearLayoutManager(
                rvTopGifters.context,
                RecyclerView.VERTICAL,
                false
            )
            rvTopGifters.setHasFixedSize(true)

            // The rank counter is reset so the replaced list is numbered from 1 again; numbering
            // happens only when the response is converted.
            swipeRefreshLayout.setOnRefreshListener {
                getTopGifters(null)
                topGifterRank = 1
            }

            recyclerViewPaginate = object : RecyclerViewPaginate(rvTopGifters) {
                override fun loadMore() {
                    // A page is requested only when the last response carries a next URL.
                    apiTopGiftersResponse?.meta?.next?.let { nextPageURL ->
                        getTopGifters(APIPaginationMeta(nextPageURL))
                    }
                }

                override val isLastPage: Boolean
                    get() = apiTopGiftersResponse?.meta?.next == null
            }
            rvTopGifters.addOnScrollListener(recyclerViewPaginate)
        }
    }

    internal fun getTopGifters(meta: APIPaginationMeta? = null) {
        // Does nothing while the view is gone. A full load uses the full-screen spinner; a page
        // load uses a progress row at the bottom of the list.
        binding?.let { binding ->
            if (meta == null) showLoading()
            else {
                // Posted because this path runs from the scroll listener's loadMore. Swipe refresh
                // is disabled so a refresh cannot start while a page is loading.
                binding.rvTopGifters.post {
                    recyclerViewPaginate.isLoading = true
                    topGiftersAdapter.showProgressItem()
                    // itemCount - 1 is the progress row that was just added, so the list scrolls
                    // to show it.
                    binding.rvTopGifters.scrollToPosition(topGiftersAdapter.itemCount - 1)
                    binding.swipeRefreshLayout.isEnabled = false
                }
            }
            fetchTopGifters(liveStreamId, meta)
        }
    }

    private fun showLoading() {
        binding?.apply {
            giftTextContainer.hide()
            topGiftersContainer.hide()
            progressBar.show()
        }
    }

    /**
     * Clears both kinds of loading state, whichever one was used, and ends the refresh animation.
     */
    private fun hideLoading() {
        binding?.apply {
            giftTextContainer.show()
            topGiftersContainer.show()
            progressBar.hide()
            topGiftersAdapter.hideProgressItem()
            swipeRefreshLayout.isEnabled = true
            swipeRefreshLayout.isRefreshing = false
            recyclerViewPaginate.isLoading = false
        }
    }

    override fun onFavoriteUserClicked(userId: String, isFavorite: Boolean) {
        // The row shows the new state before the request is sent; the favorite button is switched
        // to its loading state until a result arrives.
        favoriteStateChanged(userId, isFavorite)
        alterFavoriteButtonWithLoading(userId, isWithLoading = false)

        val listener = object : API.MessageOnSuccessListener {
            override fun onResult(success: Boolean, successMessage: String?) {
                if (isAlive()) {
                    alterFavoriteButtonWithLoading(userId, isWithLoading = true)
                    // Flags the session so other screens can tell that the favorite list changed.
                    appSessionManager.isFavoriteListChanged = true
                }
            }

            override fun onError(error: APIError) {
                if (isAlive()) {
                    // On failure the row is set back to its previous state.
                    favoriteStateChanged(userId, !isFavorite)
                    alterFavoriteButtonWithLoading(userId, isWithLoading = true)
                }
            }
        }

        if (isFavorite) {
            repository.addFavoriteUser(userId, listener)
        } else {
            repository.removeFavoriteUser(userId, listener)
        }
    }

    override fun onProfileClicked(userId: String) {
        val overlayArgs = Bundle().apply {
            putString("user_id", userId)
            putString("streamer_user_id", streamerId)
            putString("livestream_id", liveStreamId)
            putBoolean("is_streamer", isStreamer)
        }

        val profileOverlay = LiveStreamProfileOverlayFragment.newInstance().apply {
            arguments = overlayArgs
        }

        val actualFragment =
            requireFragmentManager().findFragmentByTag("profile_overlay")
        // Returns if an overlay with this tag already exists, which avoids stacking a second one.
        if (actualFragment != null) return

        fragmentManager?.let { profileOverlay.showNow(it, "profile_overlay") }
        // Dismissed only after showNow has attached the overlay.
        dismiss()
    }

    override fun onLivestreamClicked(liveStreamId: String) {}

    private fun alterFavoriteButtonWithLoading(userId: String, isWithLoading: Boolean) {
        topGiftersAdapter.alterFavoriteButtonWithLoading(userId, isWithLoading)
    }

    private fun favoriteStateChanged(userId: String, isFavorite: Boolean) {
        topGiftersAdapter.favoriteStateChanged(userId, isFavorite)
    }

    /**
     * True from CREATED through RESUMED; after onDestroy the state is DESTROYED, so late API
     * callbacks are ignored.
     */
    private fun isAlive(): Boolean =
        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        isStreamer =
            arguments?.getBoolean("is_streamer") ?: false
        liveStreamId = arguments?.getString("livestream_id", "")
            .toString()
        // newInstance does not put streamer_user_id, so with those arguments streamerId is empty
        // and is forwarded as empty to the profile overlay.
        streamerId = arguments?.getString("streamer_user_id", "")
            .toString()
        // Must run before getTopGifters, because the paging path and hideLoading read the lateinit
        // recyclerViewPaginate.
        initViews()
        getTopGifters()
    }

    companion object {

        /**
         * The stream id and role go into the arguments bundle, where onViewCreated reads them
         * back.
         */
        fun newInstance(
            isStreamer: Boolean,
            livestreamId: String,
            onViewerError: ((Throwable) -> Unit)? = null
        ): LiveStreamTopGiftersDialogFragment {
            val args = Bundle()
            args.putBoolean("is_streamer", isStreamer)
            args.putString("livestream_id", livestreamId)

            val fragment = LiveStreamTopGiftersDialogFragment()
            fragment.arguments = args
            // The error callback is held as a plain field, not in the bundle, because a lambda
            // cannot be stored there.
            fragment.onViewerError = onViewerError

            return fragment
        }
    }
}
