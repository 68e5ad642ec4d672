/*
 * Hosts one WatchStreamFragment whose root view becomes the main page of a virtual pager, with two
 * separately inflated mock views standing in for the previous and next streams. The view model's
 * stream state flow feeds stream lists to the pager adapter, and the adapter's callbacks go back
 * to the view model to prepare, switch, page and end stream sessions. onCreate attaches the
 * fragment before anything reads its binding and stores pagination data from the intent.
 * initVirtualPager builds the adapter and then hands the intent's stream list and selected id to
 * the view model.
 */
package com.lordavex.who.stream.watcher.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.getLightStatusBarFlags
import com.lordavex.who.core.extension.loadBlurredPicture
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.virtualpager.VirtualViewPagerConfig
import com.lordavex.who.customviews.virtualpager.VirtualViewPagerTutorialConfig
import com.lordavex.who.customviews.virtualpager.internal.tutorialanimation.DefaultSwipeTutorialAnimation
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityWatchStreamPagerBinding
import com.lordavex.who.databinding.ViewMockWatchStreamBinding
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.fragment.WatchStreamFragment
import com.lordavex.who.utilities.navigation.showFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class WatchStreamPagerActivity :
    Hilt_WatchStreamPagerActivity<WatchStreamPagerViewModel, ActivityWatchStreamPagerBinding>(),
    WatchStreamPagerAdapterListener,
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    private var isInitialized = false

    /**
     * Kept so its binding root can serve as the pager's main view; after recreation it is looked
     * up by tag instead of being added again.
     */
    private var watcherStreamFragment: WatchStreamFragment? = null

    /**
     * Inflated with no parent so the pager can place their roots as the previous and next
     * placeholders; onMockViewChanged rebinds them.
     */
    private lateinit var prevMockViewBinding: ViewMockWatchStreamBinding
    private lateinit var nextMockViewBinding: ViewMockWatchStreamBinding

    /**
     * Stays null until initVirtualPagerAdapter finds an inflated fragment binding; until then the
     * safe calls drop list submissions and index moves.
     */
    var virtualPagerAdapter: WatchStreamVirtualPagerAdapter? = null

    override val layoutResId: Int
        get() = R.layout.activity_watch_stream_pager

    companion object {
        /**
         * The extra keys here must match the strings read in loadIntent and initVirtualPager.
         * Section and next default to null, and CLEAR_TOP clears any activities above an existing
         * instance of this activity in the task.
         */
        @Synchronized
        fun createIntent(
            context: Context,
            streamDataList: ArrayList<LivestreamBriefUIModel>,
            selectedStreamId: String,
            watchStreamSection: String? = null,
            watchStreamNext: String? = null,
        ) = Intent(context, WatchStreamPagerActivity::class.java).apply {
            putParcelableArrayListExtra("stream_data_list", streamDataList)
            putExtra("selected_stream_id", selectedStreamId)
            putExtra("watchStreamSection", watchStreamSection)
            putExtra("watchStreamNext", watchStreamNext)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        private const val WATCHER_STREAM_FRAGMENT_TAG = "WatcherStreamFragmentTag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar flags are added to the window before super.onCreate runs.
        window.addFlags(getLightStatusBarFlags())
        super.onCreate(savedInstanceState)
        // Must run before initVirtualPagerAdapter, which reads both mock roots into the pager
        // config.
        initMockBindings()
        // Attaches or recovers the fragment early, because initVirtualPagerAdapter needs its
        // binding root.
        showWatchStreamFragment()
        loadIntent()
        isInitialized = true
        agoraMessageManager.init()
        observeViewModel()
        keyValueStorage.increaseRatingRequirementCount()
    }

    private fun initMockBindings() {
        prevMockViewBinding = ViewMockWatchStreamBinding.inflate(LayoutInflater.from(this), null, false)
        nextMockViewBinding = ViewMockWatchStreamBinding.inflate(LayoutInflater.from(this), null, false)
    }

    /**
     * Runs inside the coroutine launched by initVirtualPager. If the fragment binding is still
     * null, it logs an error and skips the whole setup, so virtualPagerAdapter stays null.
     */
    private suspend fun initVirtualPagerAdapter() {
        if (watcherStreamFragment?.binding == null) {
            Timber.e(Exception("::initVirtualPager watcherStreamFragment.binding not initialized."))
        }
        watcherStreamFragment?.binding?.root?.let { fragmentRoot ->
            val tutorialAnimation = DefaultSwipeTutorialAnimation(
                lottieView = binding.lottieSwipeStream,
                textView = binding.tvSwipeTutorial,
            )

            val tutorialConfig = VirtualViewPagerTutorialConfig(
                shouldShowSwipeTutorial = viewModel.checkSwipeTutorialVisibility(),
                tutorialAnimation = tutorialAnimation,
            )

            val virtualVPConfig = VirtualViewPagerConfig(
                mainView = fragmentRoot,
                prevMockView = prevMockViewBinding.root,
                nextMockView = nextMockViewBinding.root,
                tutorialConfig = tutorialConfig,
                isCircularScrollEnabled = false,
            )

            // The activity passes itself as the adapter's listener, so page events reach the view
            // model through the overrides below.
            val adapter = WatchStreamVirtualPagerAdapter(this)
            binding.virtualPagerWatchStream.initialize(adapter, virtualVPConfig)
            virtualPagerAdapter = adapter
        }
    }

    private fun loadIntent() {
        // Without extras the screen cannot start, so it shows a toast and closes. Otherwise,
        // either pagination value may be null.
        if (intent == null || intent.extras == null) {
            showToast()
            finish()
        } else {
            intent?.extras?.run {
                viewModel.setInitialPaginationData(
                    next = getString("watchStreamNext"),
                    sectionCode = getString("watchStreamSection"),
                )
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Each emission replaces the adapter's list and positions it at the emitted
            // initialIndex.
            collectInActivity(viewModel.streamsStateFlow) {
                virtualPagerAdapter?.submitList(it.streams, it.initialIndex)
            }
        }
    }

    private fun showWatchStreamFragment() {
        // Clears the current watching stream id before the fragment is created or reused.
        streamSessionManager.setCurrentWatchingStreamId(null)
        // After the activity is recreated, the fragment manager has already restored the fragment
        // under this tag, so this lookup prevents adding a second one.
        watcherStreamFragment = supportFragmentManager.findFragmentByTag(
            WATCHER_STREAM_FRAGMENT_TAG,
        ) as? WatchStreamFragment

        if (watcherStreamFragment == null) {
            WatchStreamFragment.newInstance(null).also {
                // Not added to the back stack, so Back leaves the activity instead of removing
                // only the fragment.
                supportFragmentManager.showFragment(it, WATCHER_STREAM_FRAGMENT_TAG, addToBackStack = false)
                watcherStreamFragment = it
            }
        }
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        super.onViewEvent(viewEvent)
        // Events other than these two are handled only by the superclass call.
        when (viewEvent) {
            is WatchStreamPagerViewEvent.MoveToIndex -> {
                virtualPagerAdapter?.moveToIndex(viewEvent.index)
            }
            is WatchStreamPagerViewEvent.ToggleViewPagerScrollable -> {
                toggleViewPagerScrollable(viewEvent.toEnable)
            }
        }
    }

    fun toggleViewPagerScrollable(toEnable: Boolean) {
        binding.virtualPagerWatchStream.setIsScrollEnabled(toEnable)
    }

    override fun onEndReached() {
        viewModel.getNextPage()
    }

    override fun onMainViewChanged(watchStream: LivestreamBriefUIModel) {
        Timber.d("onMainViewChanged changed: stream $watchStream")
        viewModel.changeCurrentStream(watchStream, false)
    }

    override fun onMockViewChanged(isPreviousView: Boolean, watchStream: LivestreamBriefUIModel) {
        Timber.d("onMockViewChanged changed: isPrevious: $isPreviousView stream $watchStream")
        // Refills the placeholder on the side the pager reported, setting the streamer binding
        // variable and a blurred profile image.
        val mockViewBinding = if (isPreviousView) prevMockViewBinding else nextMockViewBinding
        mockViewBinding.streamer = watchStream
        mockViewBinding.imageViewBlurredProfile.loadBlurredPicture(
            watchStream.profileImageUrl,
        )
    }

    override fun prepareMainView(watchStream: LivestreamBriefUIModel) {
        viewModel.prepareStreamChange(watchStream)
    }

    override fun onPagerSwiped() {
        viewModel.setSwipedStatus()
    }

    override fun destroyStreamSession() {
        viewModel.destroyStreamSession()
    }

    fun initVirtualPager() {
        // On API 33 and above the typed getter is used; older versions fall back to the deprecated
        // untyped one.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelableArrayList(
                "stream_data_list",
                LivestreamBriefUIModel::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelableArrayList("stream_data_list")
        }

        val selectedStreamId = intent?.extras?.getString("selected_stream_id")
        // Both the list and the selected id are required; if either is missing, it shows a toast
        // and finishes.
        if (list != null && selectedStreamId != null) {
            lifecycleScope.launch {
                // The adapter is built first, so the state emitted after the streams are added
                // finds a non-null adapter to submit to.
                initVirtualPagerAdapter()
                viewModel.addStreamsToCurrentStreamList(list, selectedStreamId)
            }
        } else {
            showToast()
            finish()
        }
    }
}
