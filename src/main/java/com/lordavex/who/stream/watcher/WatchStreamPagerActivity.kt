/*
 * Hosts a vertical-swipe pager of live streams for a viewer: the launching intent supplies the
 * initial stream list, the selected stream and pagination keys, and a view model keeps the list
 * and current index and emits add, remove, replace and jump events that are applied to the pager
 * adapter. Agora setup waits until both this activity has loaded its intent and the Agora engine
 * reports ready, whichever happens last. A 25-second timer asks the view model to recheck stream
 * statuses. A one-time swipe tutorial, gated by counters in shared preferences, plays five seconds
 * after the pager is built.
 */
package com.lordavex.who.stream.watcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.api.APIAgoraVideoQualityParams
import com.lordavex.who.common.SwipeStreamUpdateState
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.utilities.EventObserver
import com.lordavex.who.utilities.SharedPreferencesManager
import com.lordavex.who.utilities.Utilities
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaPreProcessing
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint
class WatchStreamPagerActivity : Hilt_WatchStreamPagerActivity(),
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    private val TAG: String = WatchStreamPagerActivity::class.java.simpleName

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    var mediaDataObserverPlugin: MediaDataObserverPlugin? = null

    /**
     * Also reassigned in onCreate before super.onCreate, so it holds the current welcome settings
     * when the base class's onCreate runs.
     */
    override var agoraVideoQualityParam: APIAgoraVideoQualityParams? =
        Utilities.getWelcomeSettings(this)?.implementationConfiguration?.agoraVideoQualitySettings?.videoQualityParams

    private var watchStreamFragmentPagerAdapter: WatchStreamFragmentPager2Adapter? = null

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Set only after loadIntent has run, so onAgoraReady does not start Agora before the intent
     * extras are read.
     */
    private var isInitialized = false

    private val viewModel: WatchStreamPagerViewModel by viewModels()

    /**
     * One animator instance is reused for every bounce, so its listeners are cleared before each
     * reconfiguration.
     */
    private val viewPagerAnimator = ValueAnimator()

    private val checkStreamStatusTimer = Timer()

    private fun animateSwipeTutorialText() {
        val textView = findViewById<TextView>(R.id.tv_swipe_tutorial)

        textView.visibility = View.VISIBLE
        val fadeIn = ObjectAnimator.ofFloat(textView, View.ALPHA, 0f, 1f).setDuration(500)
        val fadeOut = ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f).setDuration(500)

        val animationSet = AnimatorSet()
        // fadeOut waits for both fadeIn to end at 500 ms and a 2500 ms delay, so the text fades
        // in, stays fully visible until 2500 ms and is gone by 3000 ms.
        animationSet.play(fadeOut).after(fadeIn).after(2500)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                textView.visibility = View.GONE
            }
        })
        animationSet.start()
    }

    private fun animateBouncingEffect() {
        // Returns early if a fake drag is already in progress, such as one from a bounce that is
        // still running.
        if (findViewById<ViewPager2>(R.id.viewPager).isFakeDragging()) {
            return
        }

        viewPagerAnimator.removeAllUpdateListeners()
        viewPagerAnimator.removeAllListeners()
        // Each update drags by the change in value since the previous update, so the total offset
        // follows the value: 0 to -5 over 1500 ms, then back to 0 over another 1500 ms because of
        // one REVERSE repeat, nudging the page and returning it.
        viewPagerAnimator.setIntValues(0, -5)
        var lastValue = 0
        viewPagerAnimator.repeatCount = 1
        viewPagerAnimator.repeatMode = ValueAnimator.REVERSE
        viewPagerAnimator.setDuration(1500)
        viewPagerAnimator.addUpdateListener(AnimatorUpdateListener { animation ->
            val current = animation.animatedValue as Int
            val value = (current - lastValue) * 1f
            lastValue = current
            // The fake drag begins lazily on the first update and ends in onAnimationEnd, which
            // also runs when the touch listener calls end().
            if (!findViewById<ViewPager2>(R.id.viewPager).isFakeDragging()) {
                findViewById<ViewPager2>(R.id.viewPager).beginFakeDrag()
            }
            findViewById<ViewPager2>(R.id.viewPager).fakeDragBy(value)
        })

        viewPagerAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<ViewPager2>(R.id.viewPager).endFakeDrag()
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        viewPagerAnimator.start()
    }

    /*
    * Check if the user still does not know how to swipe to the next stream
    * Don't display the swipe tutorial once it was shown more than 3 times, in more than 3 sessions, or after the user swiped.
    * */
    private fun checkSwipeTutorial() {

        sharedPreferencesManager

        // This check has a side effect: each call increments the stored display count.
        if (isSwipeStreamTutorialVisible()) {
            findViewById<LottieAnimationView>(R.id.lottie_swipe_stream).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.lottie_swipe_stream).addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The text fade and the pager bounce start together with the Lottie hand
                    // animation.
                    animateSwipeTutorialText()
                    animateBouncingEffect()
                }

                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LottieAnimationView>(R.id.lottie_swipe_stream).visibility =
                        View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            findViewById<LottieAnimationView>(R.id.lottie_swipe_stream).playAnimation()
        }
    }

    private fun initAgora() {
        Utilities.logDebugMessage(TAG, "initAgora")

        mediaDataObserverPlugin = MediaDataObserverPlugin.the()
        MediaPreProcessing.setCallback(mediaDataObserverPlugin)
        MediaPreProcessing.setVideoCaptureByteBuffer(mediaDataObserverPlugin?.byteBufferCapture)
        agoraMessageManager.initialize()

        // Channel profile 1: live broadcasting
        getMRtcEngine()?.setChannelProfile(1)
        // Both extras are required; if either the list or the selected stream is missing, the
        // chain yields null and the activity shows an error and finishes.
        intent!!.extras!!.getParcelableArrayList<APILivestreamBriefData>("stream_data_list")
            ?.let {
                intent!!.extras!!.getParcelable<APILivestreamBriefData>("selected_stream_info")
                    ?.let { selectedStream ->
                        setFragmentAdapter(it.toList(), selectedStream)
                    }
            } ?: run {
            Toast.makeText(
                this@WatchStreamPagerActivity,
                R.string.error_warning,
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    private fun isSwipeStreamTutorialVisible(): Boolean {
        val displayCount = sharedPreferencesManager.getSwipeStreamDisplayCount()
        // The count is bumped before it is compared, so a stored value of 3 becomes 4 and the
        // tutorial is hidden.
        sharedPreferencesManager.setSwipeStreamDisplayCount(displayCount + 1)

        val currentDisplayCount = sharedPreferencesManager.getSwipeStreamDisplayCount()
        val isSwipeUsed = sharedPreferencesManager.isSwipeUsed()

        // The session count rises only on the call that moves the display count from 0 to 1.
        if (currentDisplayCount == 1) {
            updateSessionCount()
        }

        return !(sharedPreferencesManager.getSwipeStreamSessionCount() > 3 || currentDisplayCount > 3 || isSwipeUsed)
    }

    private fun loadIntent() {
        // The pagination keys themselves may be null; only a missing intent or missing extras ends
        // the activity.
        if (this.intent != null && this.intent!!.extras != null) {
            viewModel.setInitialPaginationData(
                this.intent!!.extras!!.getString("watchStreamNext"),
                this.intent!!.extras!!.getString("watchStreamSection")
            )
        } else {
            Toast.makeText(this@WatchStreamPagerActivity, R.string.error_warning, Toast.LENGTH_SHORT).show()
            this@WatchStreamPagerActivity.finish()
        }
    }

    private fun observePagination() {
        viewModel.swipeStreamState.observe(this, EventObserver {
            when (it) {
                is SwipeStreamUpdateState.StreamAdd -> {
                    watchStreamFragmentPagerAdapter?.addData(it.streamsToBeAdded)
                }
                is SwipeStreamUpdateState.StreamRemove -> {
                    watchStreamFragmentPagerAdapter?.removeData(it.streamsBeDeleted)
                }
                is SwipeStreamUpdateState.StreamMoveToIndex -> {
                    // Jumps without a smooth scroll, so no intermediate pages are shown.
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(it.index, false)
                }
                is SwipeStreamUpdateState.StreamReplace -> {
                    watchStreamFragmentPagerAdapter?.replaceData(it.finishedStream, it.newStream)
                }
            }
        })
    }

    private fun setFragmentAdapter(
        dataList: List<APILivestreamBriefData>,
        selectedStream: APILivestreamBriefData,
    ) {
        watchStreamFragmentPagerAdapter = WatchStreamFragmentPager2Adapter(this, dataList)

        // Keeps up to five pages on each side of the current one created, so neighbouring stream
        // fragments stay alive while swiping.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 5
        findViewById<ViewPager2>(R.id.viewPager).adapter = watchStreamFragmentPagerAdapter
        findViewById<ViewPager2>(R.id.viewPager).requestDisallowInterceptTouchEvent(true)
        // The start page is found with indexOf, which compares with equals, so the selected stream
        // must equal an entry of the list.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(
            dataList.indexOf(selectedStream),
            false
        )

        viewModel.setCurrentStreamList(dataList)
        viewModel.setCurrentStreamIndex(dataList.indexOf(selectedStream))
        viewModel.setShouldShowFirstStream(true)
        // Posts on the main looper, so the tutorial check and its view work run on the UI thread
        // five seconds after setup.
        Handler(Looper.getMainLooper()).postDelayed({
            checkSwipeTutorial()
        }, 5000)

        // Stop the bouncing animation as soon as the user touches the pager
        findViewById<ViewPager2>(R.id.viewPager).getChildAt(0).setOnTouchListener { view, motionEvent ->
            if (viewPagerAnimator.isRunning()) {
                // end() jumps the animator to its final value and runs onAnimationEnd, which ends
                // the fake drag at once.
                viewPagerAnimator.end()
            }

            // Returning false lets the touch continue to the pager's own scrolling.
            false
        }

        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Keeps the view model's index in step during drags, not only after a page
                // settles.
                viewModel.setCurrentStreamIndex(position)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                viewModel.setCurrentStreamIndex(position)
                // Any page other than the first counts as a swipe, which permanently turns the
                // tutorial off.
                if (position != 0) {
                    setSwipedStatus()
                }

                // Loads more when the selected page is one of the last two: with 10 items,
                // positions 8 and 9 fetch the next page. With no adapter the item count is 0, so
                // the threshold is -2 and every selection fetches.
                if (position >= (watchStreamFragmentPagerAdapter?.itemCount ?: 0) - 2 || viewModel.isStreamListSizeLessThanTwo()) {
                    viewModel.getNextPage()
                }
            }
        })
    }

    private fun setSwipedStatus() {
        // Writes only when the flag is still false, so repeated swipes do not rewrite the
        // preference.
        if (!sharedPreferencesManager.isSwipeUsed()) {
            sharedPreferencesManager.setIsSwipeUsed(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        agoraVideoQualityParam = Utilities.getWelcomeSettings(this)?.implementationConfiguration?.agoraVideoQualitySettings?.videoQualityParams
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_watch_stream_pager)
        window.addFlags(Utilities.getSystemUiFlags())

        loadIntent()
        isInitialized = true
        // If Agora is not ready yet, onAgoraReady starts it later, after isInitialized is true.
        if (isAgoraReady()) {
            initAgora()
        }

        observePagination()
        initPagerViewModelTimer()

        // Any swipe state the view model reports also marks the tutorial as used.
        viewModel.isSwipeStreamState().observe(this) { setSwipedStatus() }
    }

    override fun onDestroy() {
        // Frees the plugin's buffers before the base class tears down the activity.
        mediaDataObserverPlugin?.removeAllBuffer()

        super.onDestroy()

        // Stops the status timer so no more checks are scheduled after the activity is destroyed.
        checkStreamStatusTimer.cancel()
        Utilities.logDebugMessage(TAG, "onDestroy")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super has filled it leaves nothing for a recreated instance to
        // restore, so it starts again from the intent extras.
        outState.clear()
    }

    override fun destroyStreamSession() {
        // Clears both the active session and its details, so later calls to createIntent see no
        // current session.
        streamSessionManager.setActiveSession(null)
        streamSessionManager.setSessionDetails(null)
    }

    private fun initPagerViewModelTimer() {
        // TimerTask runs on the Timer's own background thread, first after 25 seconds and then
        // every 25 seconds, until the timer is cancelled.
        checkStreamStatusTimer.schedule(object : TimerTask() {
            override fun run() {


                viewModel.checkFurtherStreamStatuses()
            }
        }, 25000, 25000)
    }

    companion object {
        /**
         * Synchronized on the companion object, so concurrent callers check the session one at a
         * time.
         */
        @Synchronized
        fun createIntent(
            context: Context,
            streamSessionManager: StreamSessionManager,
            streamDataList: ArrayList<APILivestreamBriefData>,
            selectedStreamInfo: APILivestreamBriefData,
            sectionCode: String?,
            nextKey: String?,
        ): Intent? {
            // Returns null while a stream session is active; callers must handle that by not
            // starting the activity.
            return if (streamSessionManager.currentSession != null) {
                null
            } else Intent(context, WatchStreamPagerActivity::class.java).apply {
                putParcelableArrayListExtra("stream_data_list", streamDataList)
                putExtra("selected_stream_info", selectedStreamInfo)
                putExtra("watchStreamSection", sectionCode)
                putExtra("watchStreamNext", nextKey)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) //Clears all other activities above
            }
        }
    }

    private fun updateSessionCount() {
        sharedPreferencesManager.setSwipeStreamSessionCount(sharedPreferencesManager.getSwipeStreamSessionCount() + 1)
    }

    override fun onAgoraReady() {
        // Skips work if the activity is already destroyed or has not loaded its intent yet;
        // onCreate handles the case where Agora was ready first.
        if (!isDestroyed && isInitialized) {
            initAgora()
        }
    }
}
