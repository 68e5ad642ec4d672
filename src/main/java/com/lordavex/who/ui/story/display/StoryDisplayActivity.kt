/*
 * Shows users' stories full screen in a ViewPager2, with one adapter page per user, and returns
 * what happened to the caller through an activity result. View-model events arrive by two routes:
 * the storyEvent flow collected in onCreate, and the base class's onViewEvent callback. Together
 * they build the pager, trigger media preloading and finish the activity with result extras. Each
 * page selection records the page in the view model, preloads media around it on a background
 * dispatcher, writes currentPage into the result and asks for more users. Next and back moves are
 * animated with a ViewPager2 fake drag instead of setCurrentItem.
 */
package com.lordavex.who.ui.story.display

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.MemoryCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.preloadPicture
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.core.extension.setGlideMemoryCategory
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.storyview.utils.CubeOutTransformer
import com.lordavex.who.customviews.storyview.utils.PageChangeListener2
import com.lordavex.who.customviews.storyview.utils.PageViewOperator
import com.lordavex.who.customviews.storyview.utils.StoryGenerator
import com.lordavex.who.customviews.storyview.utils.StoryViewDataHolder
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityStoryViewBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.StoryState
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Arrays
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class StoryDisplayActivity :
    Hilt_StoryDisplayActivity<StoryDisplayViewModel, StoryState, ActivityStoryViewBinding>(),
    PageViewOperator,
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    companion object {
        /**
         * Length in milliseconds of the animator that drives each fake drag in fakeDrag.
         */
        const val FAKE_DRAG_DURATION: Long = 400
    }

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var simpleVideoCacheForStoryVideosManager: SimpleVideoCacheForStoryVideosManager

    /**
     * Assigned from the binding in onCreate and null before that, so every use goes through safe
     * calls.
     */
    var viewPager: ViewPager2? = null

    /**
     * Last animated pixel offset already applied by the running fake drag. A nonzero value means a
     * drag is in progress, and fakeDrag refuses to start another; it is reset to 0 on end or
     * cancel.
     */
    private var prevDragPosition: Int = 0

    private var pagerAdapter: StoryDisplayPagerAdapter? = null
    private var pageChangeListener: PageChangeListener2? = null
    override val layoutResId: Int = R.layout.activity_story_view

    /**
     * One Intent is reused by every finishActivityWithResult call, so extras accumulate. For
     * example, a currentPage written on page selection is still present when a later report adds
     * reportedUid.
     */
    private val activityResultIntent = Intent()

    /**
     * Because super is skipped, nothing is written to outState, so the pager's fragments are not
     * saved for recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setGlideMemoryCategory(category = MemoryCategory.HIGH)

        // Collection starts before the view model gets the intent and sets up the pager, so events
        // those calls emit have a collector. viewPager is also assigned before setUpPager because
        // the SetupPager handler configures the pager through that nullable field.
        collectStoryEvents()

        viewModel.setDataFromIntent(extras = intent.extras)

        viewPager = binding.viewPager
        viewModel.setUpPager(usePhotoStoryMethod = false)

        keyValueStorage.increaseRatingRequirementCount()
    }

    private fun collectStoryEvents() {
        lifecycleScope.launch {
            viewModel.storyEvent.collect { storyEvent: ViewEvent -> handleViewEvent(viewEvent = storyEvent) }
        }
    }

    private fun handleViewEvent(viewEvent: ViewEvent) {
        // SetupPager builds the adapter and registers the page listener from a copy of the list,
        // and PreloadStories preloads around the view model's current page. A null list in either
        // event is ignored.
        when (viewEvent) {
            is StoryEvent.SetupPager -> {
                viewEvent.storyUserList?.toList()?.let { storyUserList: List<StoryUser> ->
                    initPagerAdapter(storyUserList = storyUserList)
                    setupPageChangeListener()
                }
            }

            is StoryEvent.PreloadStories -> {
                viewEvent.storyUserList?.let { storyUserList: List<StoryUser> ->
                    preLoadStories(storyUsers = storyUserList, index = viewModel.state.value.currentPage)
                }
            }

            is ViewEvent.ShowError -> showToast(viewEvent.message, viewEvent.errorResId)
            is ViewEvent.FinishActivity -> finish()
        }
    }

    /**
     * Second event route: the base class handles the event first, then the display-specific cases
     * below react to it.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is StoryDisplayEvent.HandleGetGoddessResponse -> handleGetGoddessResponse(popularUsers = event.popularUsers)
            is StoryDisplayEvent.HideLoadingProgressBar -> binding.prgLoading.hide()
            is StoryDisplayEvent.OnStoryOfUserChanged -> onStoryOfUserChanged(userIndex = event.position)
            is StoryEvent.OnReportSuccess -> finishActivityWithResult { intent: Intent -> intent.putExtra("reportedUid", event.reportedUid) }
            is StoryDisplayEvent.SetMediaModificationResult -> setMediaModificationResult(
                isPhoto = event.isPhoto, isDelete = event.isDelete, url = event.url
            )
        }
    }

    /**
     * Animates from 0 to the pager width over FAKE_DRAG_DURATION and feeds each step's pixel delta
     * to fakeDragBy, negated when reverse is true. It returns at once if a drag is already running
     * or beginFakeDrag fails.
     */
    private fun fakeDrag(reverse: Boolean) {
        if (prevDragPosition != 0 || viewPager?.beginFakeDrag() != true) return

        ValueAnimator.ofInt(0, viewPager?.width ?: return).apply {
            duration = FAKE_DRAG_DURATION
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                // Both cancel and end remove the update listener, end the fake drag so ViewPager2
                // can settle on a page, and reset prevDragPosition so the next fakeDrag can start.
                override fun onAnimationCancel(animator: Animator) {
                    removeAllUpdateListeners()
                    with(viewPager) {
                        if (this != null && isFakeDragging) endFakeDrag()
                    }
                    prevDragPosition = 0
                }

                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    removeAllUpdateListeners()
                    with(viewPager) {
                        if (this != null && isFakeDragging) endFakeDrag()
                    }
                    prevDragPosition = 0
                }
            })
            addUpdateListener {
                viewPager?.takeIf { it.isFakeDragging }?.let { pager ->
                    val animatedValue = it.animatedValue as Int
                    // Example: animated values 0, 120, 300 give drags of 120 then 180, or -120
                    // then -180 when reversed.
                    val dragValue = (animatedValue - prevDragPosition) * (if (reverse) -1 else 1)
                    prevDragPosition = animatedValue
                    pager.fakeDragBy(dragValue.toFloat())
                }
            }
        }.start()
    }

    /**
     * The block mutates the shared intent, which is then set as RESULT_OK. With shouldFinish
     * false, the result is only updated and the activity stays open.
     */
    private fun finishActivityWithResult(shouldFinish: Boolean = true, block: (Intent) -> Unit) {
        block(activityResultIntent)
        setResult(RESULT_OK, activityResultIntent)
        if (shouldFinish) finish()
    }

    /**
     * Records the current page and section code in the result without finishing. It then copies
     * the view model's cache and paginated users into the StoryViewDataHolder singleton, and
     * appends any new users to the pager.
     */
    private fun handleGetGoddessResponse(popularUsers: List<APIUser>?) {
        finishActivityWithResult(shouldFinish = false) { intent: Intent ->
            intent.putExtra("currentPage", viewModel.state.value.currentPage)
            intent.putExtra("currentGoddessSectionCode", viewModel.currentGoddessSectionCode)
        }
        StoryViewDataHolder.getInstance().copyPopularUserCache(viewModel.popularUserCache)
        StoryViewDataHolder.getInstance().setApiUsers(viewModel.dataFromPagination.toTypedArray())
        popularUsers?.toTypedArray()?.let { loadDataFromPagination(dataFromPagination = it) }
    }

    fun initPagerAdapter(storyUserList: List<StoryUser>) {
        pagerAdapter = StoryDisplayPagerAdapter(
            fragmentActivity = this,
            storyList = storyUserList.toMutableList(),
            fromDiscover = viewModel.fromDiscover,
            privateCallAllowed = viewModel.privateCallAllowed,
        )
        // In live discover mode swiping is disabled, and nextPageView closes the activity instead
        // of moving.
        if (viewModel.isLiveDiscoverMode) viewPager?.isUserInputEnabled = false
        viewPager?.apply {
            adapter = pagerAdapter
            // Jumps straight to the view model's page without a scroll animation.
            setCurrentItem(viewModel.state.value.currentPage, false)
            offscreenPageLimit = 1
            // is_rtl equal to 0 means left-to-right; RTL layouts get the mirrored rotation.
            setPageTransformer(CubeOutTransformer(isLTR = resources.getInteger(R.integer.is_rtl) == 0))
        }
    }

    /**
     * Does nothing when no adapter exists yet. Otherwise it converts the users to StoryUser,
     * preloads around index 0 of the new batch, then appends them to the adapter.
     */
    private fun loadDataFromPagination(dataFromPagination: Array<APIUser>) {
        pagerAdapter?.let {
            val convertUsers = StoryGenerator.convertUsers(list = ArrayList(dataFromPagination.toList()), jsonSerializer = jsonSerializer)
            preLoadStories(storyUsers = convertUsers, index = 0)
            it.appendData(newData = convertUsers)
        }
    }

    private fun loadMoreIfNecessary() {
        // Passes the adapter's total item count as selectedPosition, and the view model decides
        // whether to fetch.
        pagerAdapter?.itemCount?.let { viewModel.loadMoreIfNecessary(selectedPosition = it) }
    }

    /**
     * userIndex is used as the story index within the current user, so preloading continues
     * forward from the story being viewed.
     */
    private fun onStoryOfUserChanged(userIndex: Int) {
        pagerAdapter?.storyList?.let { preLoadStories(storyUsers = it, index = viewModel.state.value.currentPage, storyIndex = userIndex) }
    }

    fun preLoadImages(imageUrls: List<String>) {
        imageUrls.forEach { preloadPicture(url = it) }
    }

    /**
     * Runs on Dispatchers.Default. The preview window starts at storyIndex and spans 2 stories at
     * the start, otherwise 4. Its end is capped at lastIndex and is exclusive in subList. Example
     * with 6 stories: storyIndex 0 gives end min(2,5)=2, so stories 0 and 1; storyIndex 3 gives
     * min(7,5)=5, so stories 3 and 4. Neighbouring users' first stories are added only when
     * storyIndex is 0.
     */
    private fun preLoadStories(storyUsers: List<StoryUser>, index: Int, storyIndex: Int = 0) = lifecycleScope.launch(Dispatchers.Default) {
        try {
            val imageUrls = ArrayList<String>()
            val videoUrls = ArrayList<String>()

            val previewStoryCount = if (storyIndex == 0) 2 else 4
            val previewStoryIndices = min(storyIndex + previewStoryCount, storyUsers[index].stories.lastIndex)
            // Skips the window when storyIndex passes the cap. A user with no stories has
            // lastIndex -1, so 0 > -1 and nothing is read; at storyIndex 5 of 6 the cap is 5,
            // which gives an empty subList.
            if (storyIndex <= previewStoryIndices) {
                storyUsers[index].stories.subList(storyIndex, previewStoryIndices).forEach { story: Story ->
                    if (story.isVideo) videoUrls.add(story.url) else imageUrls.add(element = story.url)
                }
            }

            val prvIndex = index - 1
            // A neighbour with no stories makes stories[0] throw IndexOutOfBoundsException, which
            // is caught below along with any out-of-range index.
            if (prvIndex >= 0 && storyIndex == 0) storyUsers[prvIndex].stories[0].let { story: Story ->
                if (story.isVideo) videoUrls.add(story.url) else imageUrls.add(element = story.url)
            }

            val nxtIndex = index + 1
            if (storyUsers.lastIndex >= nxtIndex && storyIndex == 0) storyUsers[nxtIndex].stories[0].let { story: Story ->
                if (story.isVideo) videoUrls.add(story.url) else imageUrls.add(element = story.url)
            }

            // Media3 cache keys default to the URI string, so URLs already present as keys are not
            // downloaded again.
            val newList = videoUrls.filter { videoUrl -> videoUrl !in simpleVideoCacheForStoryVideosManager.cache.keys }
            preLoadVideos(videoUrls = newList)

            preLoadImages(imageUrls = imageUrls)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            Timber.d("storyUserList : ${Arrays.toString(storyUsers.toTypedArray())}")
            runSafely { logListError(activity = this@StoryDisplayActivity, storyUsers = storyUsers, e = e) }
        }
    }

    private fun logListError(activity: StoryDisplayActivity, storyUsers: List<StoryUser>, e: IndexOutOfBoundsException) {
        activity.firebaseCrashlytics.log("storyUserList : ${Arrays.toString(storyUsers.toTypedArray())}")
        Timber.wtf(e)
    }

    /**
     * Holds only the most recent launch; earlier caching jobs are not cancelled when it is
     * replaced.
     */
    private var videoCacheJob: Job? = null

    /**
     * Builds an HTTP source with the app's user agent that follows http/https redirects, and wraps
     * it in a CacheDataSource over the shared story cache. Each URL is cached in parallel on
     * Dispatchers.Default by CacheWriter.cache(), which blocks until the resource is written. A
     * failure for one URL is printed and does not stop the others.
     */
    private fun preLoadVideos(videoUrls: List<String>) {
        videoCacheJob = lifecycleScope.launch {
            val defaultHttpDataSourceFactory =
                DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(applicationContext, getString(R.string.app_name)))
                    .setAllowCrossProtocolRedirects(true)

            val defaultDataSourceFactory = DefaultDataSource.Factory(applicationContext, defaultHttpDataSourceFactory)

            videoUrls.map { videoUrl ->
                async(Dispatchers.Default) {
                    val cacheDataSource =
                        CacheDataSource(simpleVideoCacheForStoryVideosManager.cache, defaultDataSourceFactory.createDataSource())
                    // Skips the download if the activity was destroyed before this coroutine ran.
                    if (!isDestroyed && applicationContext != null) {
                        cacheDataSource.run {
                            val dataSpec = DataSpec(Uri.parse(videoUrl))
                            try {
                                CacheWriter(this, dataSpec, null, null).cache()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the two flags to result keys and finishes. Example: isPhoto true and isDelete false put
     * photoModification=true and profilePhotoUrl=url.
     */
    private fun setMediaModificationResult(isPhoto: Boolean, isDelete: Boolean, url: String?) {
        val mediaKey: String = if (isPhoto) "photoModification" else "videoModification"
        val urlKey: String = when {
            isPhoto && isDelete -> "deletedPhotoUrl"
            isPhoto && !isDelete -> "profilePhotoUrl"
            !isPhoto && isDelete -> "deletedVideoUrl"
            !isPhoto && !isDelete -> "profileVideoUrl"
            else -> return
        }
        finishActivityWithResult { intent: Intent ->
            intent.putExtra(mediaKey, true)
            intent.putExtra(urlKey, url)
        }
    }

    fun setupPageChangeListener() {
        object : PageChangeListener2() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The view model's page is updated first, so the currentPage read for the result
                // below is the newly selected one.
                viewModel.updateCurrentPage(page = position)
                pagerAdapter?.storyList?.let { preLoadStories(storyUsers = it, index = position) }
                finishActivityWithResult(shouldFinish = false) { intent ->
                    intent.putExtra("currentPage", viewModel.state.value.currentPage)
                }
                loadMoreIfNecessary()
            }

            override fun onPageScrollCanceled() = viewModel.resumeStory()
        }.also {
            pageChangeListener = it
            viewPager?.registerOnPageChangeCallback(it)
        }
    }

    /**
     * Works only when a page exists before the current one. In LTR it drags by positive offsets
     * toward the previous page; in RTL the direction is mirrored.
     */
    override fun backPageView() {
        if ((viewPager?.currentItem ?: -1) > 0) runSafely {
            if (!viewModel.isLiveDiscoverMode) {
                fakeDrag(reverse = resources.getInteger(R.integer.is_rtl) == 1)
            }
        }
    }

    /**
     * Example with 5 items: current 3 gives next 4 < 5, so it drags forward; current 4 gives 5,
     * which is not < 5, so the activity finishes.
     */
    override fun nextPageView() {
        val currentItem = viewPager?.currentItem ?: return
        val nextItem = currentItem.inc()
        val nextItemSize = pagerAdapter?.itemCount ?: 0

        // True when there is a next item to move to; otherwise the activity closes.
        val hasNextItem = nextItem < nextItemSize

        if (hasNextItem) {
            runSafely {
                if (!viewModel.isLiveDiscoverMode) fakeDrag(reverse = resources.getInteger(R.integer.is_rtl) == 0)
            }
        } else {
            finish()
        }

        // In live discover mode any request for the next page closes the activity.
        if (viewModel.isLiveDiscoverMode) finish()
    }
}
