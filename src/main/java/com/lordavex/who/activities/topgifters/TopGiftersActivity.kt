/*
 * Shows the signed-in user's top gifters leaderboard across three tabs, one per leaderboard
 * period. Each period is fetched from the API once, and its converted rows and coin total are
 * cached by period. Picking a tab shows that period's cached rows or starts a fetch, and
 * swipe-to-refresh fetches selectedTab again. A fetch hides the list and shows the progress bar
 * and viewTabLayoutClickPreventer; the adapter's submit-commit callback, or the error path,
 * restores them. Favorite changes are written both to the adapter and to the cached row objects,
 * so other tabs show the same state.
 */
package com.lordavex.who.activities.topgifters

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APITopGiftersLeaderboardType
import com.lordavex.who.api.APIUserTopGiftersResponse
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.databinding.ActivityTopGiftersBinding
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.onlinestatus.OnlineStatusObserverType
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class TopGiftersActivity : Hilt_TopGiftersActivity(),TopGiftersClickListener {
    lateinit var binding: ActivityTopGiftersBinding
    @Inject
    lateinit var repository: API
    @Inject
    lateinit var appSessionManager: AppSessionManager
    @Inject
    lateinit var onlineStatusManager: OnlineStatusManager
    /**
     * Built lazily, on first use in initRecyclerView after super.onCreate. The injected session
     * manager is read at that point, and the uid is captured only then.
     */
    val topGiftersAdapter by lazy {
        TopGiftersAdapter(itemClickListener = this,
            uid = appSessionManager.getUserProfile()?.uid
        )
    }

    /**
     * Records which period a refresh reloads. It is set when a tab is chosen and again whenever a
     * list is shown.
     */
    private var selectedTab: APITopGiftersLeaderboardType = APITopGiftersLeaderboardType.DEFAULT
    /**
     * An entry exists only after a successful fetch for that period. A refresh overwrites the
     * entry, and entries are never removed.
     */
    private val topGifters = mutableMapOf<APITopGiftersLeaderboardType,List<TopGiftersItemViewState>>()
    /**
     * A response with a null total is stored as 0, so a successful fetch always gives a number to
     * show.
     */
    private val totalCoins = mutableMapOf<APITopGiftersLeaderboardType, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {

        // These window flags are applied before super.onCreate. The light status bar flag draws
        // dark icons over the white bar.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor = ContextCompat.getColor(this@TopGiftersActivity,R.color.white)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        initBinding()
        initRecyclerView()
        initMainTabLayout()
        // The default period is loaded here directly, because selecting tab 0 in initMainTabLayout
        // happens before the listener exists and does not fetch.
        fetchTopGifters(leaderboardType = APITopGiftersLeaderboardType.DEFAULT, refreshRequest = false)
        initListeners()
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_top_gifters)
    }
    private fun initRecyclerView() {
        binding.rvTopGifters.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = topGiftersAdapter
            // With no animator, neither full submits nor per-row status and favorite updates
            // animate.
            itemAnimator = null
        }
    }

    private fun initMainTabLayout() {
        with(binding.tbTopGiftersTab) {
            for (i in 0 until tabCount) {
                // The inflated root is cast to AppCompatTextView. The custom_tab_text layout root
                // must be that type, or the cast throws.
                val customTab = LayoutInflater.from(this@TopGiftersActivity).inflate(R.layout.custom_tab_text, null) as AppCompatTextView
                getTabAt(i)?.customView = customTab
            }

            // No listener is attached yet, so this selection styles nothing and fetches nothing.
            // The bold 16sp selected style is applied by hand on the next two lines.
            selectTab(getTabAt(0))
            ((getTabAt(0)?.customView) as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ((getTabAt(0)?.customView) as AppCompatTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.customView as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    (tab.customView as AppCompatTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    // Position 0 maps to DEFAULT and 1 to THIS_WEEK. Any other position maps to
                    // LAST_24_HOURS.
                    val leaderboardTab = when (tab.position) {
                        0 -> APITopGiftersLeaderboardType.DEFAULT
                        1 -> APITopGiftersLeaderboardType.THIS_WEEK
                        else -> APITopGiftersLeaderboardType.LAST_24_HOURS
                    }
                    changeTopGifters(selectedTab = leaderboardTab)
                }

                // Unselected tabs shrink to 11sp regular text, against 16sp bold for the selected
                // tab.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as AppCompatTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    (tab.customView as AppCompatTextView).typeface = Typeface.DEFAULT
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    (tab.customView as AppCompatTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    (tab.customView as AppCompatTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

            })
        }

    }

    private fun changeTopGifters(selectedTab: APITopGiftersLeaderboardType) {
        this.selectedTab = selectedTab
        val cachedTopGifters = topGifters.get(selectedTab)
        // Only a period with no cache entry goes to the network. Cached periods are shown straight
        // from memory.
        if(cachedTopGifters == null) {
            // The previous tab's rows and total go, so a failed fetch does not leave them shown
            // under this tab.
            topGiftersAdapter.submitList(null)
            binding.tvCoinCount.text = ""
            fetchTopGifters(leaderboardType = selectedTab, refreshRequest = false)
        } else {
            setTopGiftersList(cachedTopGifters,selectedTab)
        }
    }

    private fun initListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        binding.swpTopGifters.setOnRefreshListener {
            fetchTopGifters(leaderboardType = selectedTab, refreshRequest = true)
            // The swipe spinner is dismissed at once because pbMainTopGifter shows the progress.
            // updateUiBeforeFetchTopGifters also disables swiping until the fetch ends.
            binding.swpTopGifters.isRefreshing = false
        }
    }

    private fun fetchTopGifters(leaderboardType: APITopGiftersLeaderboardType, refreshRequest: Boolean) {
        updateUiBeforeFetchTopGifters()

        // With no signed-in uid no request is made, and the views stay in their loading state.
        val userId = appSessionManager.getUserProfile()?.uid ?: return

        repository.getUserTopGifters(userId,
            leaderboardType,
            object: API.UserTopGiftersListener {
            override fun onUserTopGiftersLoaded(topGiftersResponse: APIUserTopGiftersResponse) {
                // The callback can arrive after the activity is destroyed. In that case nothing
                // touches the views or the caches.
                if(!isDestroyed) {
                    // The response objects are mutated in place. Flagged gifters get a live
                    // observer, and every gifter gets the manager's last known status, so the
                    // conversion below carries it.
                    topGiftersResponse.gifters.forEach { apiUserTopGifter ->
                        if(apiUserTopGifter.shouldListenInboxOnlineStatus == true) {
                            observeOnlineStatusById(id = apiUserTopGifter.uid)
                        }

                        onlineStatusManager.getStatus(uid = apiUserTopGifter.uid)?.let { status ->
                            apiUserTopGifter.inboxOnlineStatus = status
                        }
                    }

                    val convertedTopGifters = convertTopGiftersToViewState(topGiftersResponse)
                    topGifters[leaderboardType] = convertedTopGifters
                    totalCoins[leaderboardType] = topGiftersResponse.totalCoins ?: 0

                    // On refresh, the rows already in the adapter get the new statuses by uid
                    // before the new list is submitted. A null status throws at !!, and the catch
                    // then stops the loop, so later rows keep their old status.
                    if(refreshRequest) {
                        try {
                            for(i in 0 until topGiftersResponse.gifters.count()) {
                                topGiftersAdapter
                                    .updateOnlineStatus(
                                        userId = topGiftersResponse.gifters[i].uid,
                                        inboxOnlineStatus = topGiftersResponse.gifters[i].inboxOnlineStatus!!
                                    )
                            }
                        } catch ( e : Exception) {
                        }
                    }

                    // The fetched period is shown and becomes selectedTab. Tab clicks are blocked
                    // during the fetch, so it matches the chosen tab.
                    setTopGiftersList(topGifters = convertedTopGifters,selectedTab = leaderboardType)
                }
            }

            override fun onError(error: APIError) {
                if(!isDestroyed) {
                    // Restores the views around whatever the adapter already holds. That is an
                    // empty list after a tab switch, or the previous rows after a refresh.
                    onTopGiftersFetched()
                    this@TopGiftersActivity.showToast(messageResourceId = R.string.error_occurred)
                }
            }
        })
    }

    /**
     * Every fetch starts here, and onTopGiftersFetched undoes each change except
     * tvEmptyListExplanation. setTopGiftersList sets that view separately.
     */
    private fun updateUiBeforeFetchTopGifters() {
        binding.apply {
            rvTopGifters.hide()
            tvCoinCount.hide()
            pbMainTopGifter.show()
            tvEmptyListExplanation.hide()
            swpTopGifters.isEnabled = false

            viewTabLayoutClickPreventer.show()
            seperatorView.hide()
        }
    }

    fun onTopGiftersFetched() {
        binding.apply {
            rvTopGifters.show()
            tvCoinCount.show()
            pbMainTopGifter.hide()
            swpTopGifters.isEnabled = true

            viewTabLayoutClickPreventer.hide()
            seperatorView.show()
        }
    }

    /**
     * Rank comes from the response order and is assigned before zero-coin rows are filtered out.
     * For example, if the second gifter has 0 coins, the rows shown are ranked 1 and 3.
     */
    private fun convertTopGiftersToViewState(topGiftersResponse: APIUserTopGiftersResponse) : List<TopGiftersItemViewState> {
        return topGiftersResponse.gifters.mapIndexed { index, apiFirestoreUserTopGifters ->
            TopGiftersItemViewState(
                userId = apiFirestoreUserTopGifters.uid,
                rank = index + 1,
                name = apiFirestoreUserTopGifters.user?.redactedName ?: "",
                coinCount = apiFirestoreUserTopGifters.coins,
                imageUrl = apiFirestoreUserTopGifters.user?.ppImageUrl ?: "",
                thumbnailUrl = apiFirestoreUserTopGifters.user?.ppThumbnailUrl,
                liveStreamId = "",
                favorite = apiFirestoreUserTopGifters.isFavorite,
                vipState = apiFirestoreUserTopGifters.user?.vipState,
                shouldListenOnlineStatus = apiFirestoreUserTopGifters.shouldListenInboxOnlineStatus,
                onlineStatus = apiFirestoreUserTopGifters.inboxOnlineStatus

            )
        }
    }

    private fun setTopGiftersList(topGifters: List<TopGiftersItemViewState>, selectedTab: APITopGiftersLeaderboardType) {
        // selectedTab is also set when a tab is chosen, so a refresh after a failed fetch reloads
        // the chosen tab.
        this.selectedTab = selectedTab
        // Gifters with zero coins are never listed. The loading views are restored only after the
        // adapter commits the list.
        topGiftersAdapter.submitList(topGifters.filter { it.coinCount != 0 }) {
            onTopGiftersFetched()
        }

        // The explanation appears both when the response was empty and when every gifter had zero
        // coins.
        if(topGifters.filter { it.coinCount != 0 }.isEmpty()){
            binding.tvEmptyListExplanation.show()
        }else {
            binding.tvEmptyListExplanation.hide()
        }

        // If the period has no total, the previous text is left as it is.
        totalCoins[selectedTab]?.let {
            binding.tvCoinCount.text = it.formatNumber()
        }
    }

    override fun onProfileClicked(userId: String) {
        Intent(this, ProfileActivity::class.java).apply {

            // The profile screen receives the user id under the "uuid" extra.
            putExtra("uuid",userId)
        }.also {
            startActivity(it)
        }
    }
    override fun onLivestreamClicked(liveStreamId: String) {
        //Nothing to do
    }

    /**
     * The change is applied optimistically to the adapter and every cached tab; onError or a result
     * without success reverts it by calling this with the opposite value.
     */
    override fun onFavoriteUserClicked(userId: String, favorite: Boolean) {
        favoriteStateChanged(userId,favorite)
        // Passing loading=false sets the adapter's favoriteIdle to false while the request is
        // pending. Both outcomes set it back to true.
        alterFavoriteButtonWithLoading(userId = userId,loading = false)

        val onSuccessListener = object : API.MessageOnSuccessListener {

            override fun onResult(success: Boolean, message: String) {
                if(!isDestroyed){
                    alterFavoriteButtonWithLoading(userId = userId,loading = true)
                    // The flag is set on any result, including success == false.
                    appSessionManager.isFavoriteListChanged = true
                    if(!success) {
                        favoriteStateChanged(userId,!favorite)
                    }

                }
            }

            override fun onError(error: APIError) {
                if(!isDestroyed) {
                    favoriteStateChanged(userId,!favorite)
                    alterFavoriteButtonWithLoading(userId = userId,loading = true)
                }
            }
        }

        if(favorite) {
            repository.addFavoriteUser(userId, onSuccessListener)
        } else {
            repository.removeFavoriteUser(userId, onSuccessListener)
        }
    }

    /**
     * Cached view states are mutated in place, so every tab's cached row for this user shows the
     * new state. In each list, only the first row with a matching userId is changed.
     */
    private fun favoriteStateChanged(userId: String, favorite: Boolean) {
        topGiftersAdapter.favoriteStateChanged(userId = userId, favorite = favorite)
        topGifters.values.forEach { userList ->
            userList.find { it.userId == userId }?.favorite = favorite
        }
    }

    private fun alterFavoriteButtonWithLoading(userId: String, loading: Boolean) {
        topGiftersAdapter.alterFavoriteButtonWithLoading(userId = userId, favoriteIdle = loading)
        topGifters.values.forEach { userList ->
            userList.find { it.userId == userId }?.favoriteIdle = loading
        }
    }
    /**
     * One coroutine is started per flagged gifter on each fetch. It feeds status changes into the
     * adapter until the flow ends or lifecycleScope is cancelled. If the manager returns a null
     * flow, the coroutine completes at once.
     */
    private fun observeOnlineStatusById(id: String) {
        lifecycleScope.launch {
            onlineStatusManager.listenInboxUserOnlineStatus(
                uid = id,
                type = OnlineStatusObserverType.TOP_GIFTERS)
                ?.collect { status ->
                    topGiftersAdapter
                        .updateOnlineStatus(
                            userId = id,
                            inboxOnlineStatus = status
                        )
                }
        }.invokeOnCompletion {
            // This runs whenever any one of these coroutines finishes, and it removes the
            // TOP_GIFTERS observer type as a whole rather than this uid's observer.
            onlineStatusManager.removeObserver(OnlineStatusObserverType.TOP_GIFTERS)
        }
    }
}
