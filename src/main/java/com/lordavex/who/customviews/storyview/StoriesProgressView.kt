package com.lordavex.who.customviews.storyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import timber.log.Timber

/**
 * The row of progress bars above a user's stories, one [PausableProgressBar] per story. The bar of
 * the current story fills over its duration; when it is full the next one starts and the listener
 * hears [StoriesListener.onNext], and after the last one [StoriesListener.onComplete]. Stepping
 * back reports [StoriesListener.onPrev].
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface StoriesListener {
        fun onNext()

        fun onPrev()

        fun onComplete()
    }

    private val progressBars = ArrayList<PausableProgressBar>()
    private var storiesListener: StoriesListener? = null

    /**
     * Index of the story whose bar runs, or -1 before any has started.
     */
    private var current = -1

    /**
     * Position of the user page this view belongs to, used to tell pages apart in the log.
     */
    private var pagePosition = 0

    /**
     * Set while bars are repositioned; their callbacks are then ignored.
     */
    private var isRepositioning = false
    private var isComplete = false

    private val spaceWidth = (resources.displayMetrics.density * SPACE_BETWEEN_BARS_DP).toInt()

    init {
        orientation = HORIZONTAL
    }

    /**
     * Lays out one bar per story; a later call replaces the earlier bars.
     */
    fun setStories(storiesCount: Int, pagePosition: Int) {
        this.pagePosition = pagePosition
        progressBars.forEach { it.cancelAnimation() }
        progressBars.clear()
        removeAllViews()
        current = -1
        isComplete = false
        for (index in 0 until storiesCount) {
            val bar = PausableProgressBar(context).apply {
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                setCallback(barCallback(index))
            }
            progressBars.add(bar)
            addView(bar)
            if (index < storiesCount - 1) {
                addView(View(context).apply {
                    layoutParams = LayoutParams(spaceWidth, LayoutParams.MATCH_PARENT)
                })
            }
        }
    }

    fun setStoriesListener(storiesListener: StoriesListener?) {
        this.storiesListener = storiesListener
    }

    fun setAllStoryDuration(duration: Long) {
        progressBars.forEach { it.setDuration(duration) }
    }

    /**
     * The bar of one story, for example to give a video story the video's length.
     */
    fun getProgressBar(index: Int): PausableProgressBar? = progressBars.getOrNull(index)

    /**
     * Shows the stories before [index] as seen and starts the bar of story [index].
     */
    fun setStoryPosition(index: Int) {
        if (index !in progressBars.indices) return
        Timber.d("setStoryPosition page:$pagePosition story:$index")
        isRepositioning = true
        progressBars.forEachIndexed { i, bar ->
            bar.cancelAnimation()
            if (i < index) bar.markActiveProgress() else bar.markSecondaryProgress()
        }
        isRepositioning = false
        isComplete = false
        current = index
        progressBars[index].startProgressAnimation()
    }

    /**
     * Fills the current bar at once and moves on to the next story.
     */
    fun nextStory() {
        if (isComplete || current !in progressBars.indices) return
        isRepositioning = true
        progressBars[current].cancelAnimation()
        progressBars[current].markActiveProgress()
        isRepositioning = false
        advance()
    }

    /**
     * Empties the current bar and goes back one story; on the first story it starts that story
     * again.
     */
    fun previousStory() {
        if (isComplete || current !in progressBars.indices) return
        isRepositioning = true
        progressBars[current].cancelAnimation()
        progressBars[current].markSecondaryProgress()
        val stepsBack = current > 0
        if (stepsBack) {
            current--
            progressBars[current].cancelAnimation()
            progressBars[current].markSecondaryProgress()
        }
        isRepositioning = false
        if (stepsBack) storiesListener?.onPrev()
        progressBars[current].startProgressAnimation()
    }

    fun pause() {
        progressBars.getOrNull(current)?.pauseAnimation()
    }

    fun resume() {
        progressBars.getOrNull(current)?.resumeAnimation()
    }

    /**
     * Stops every bar without reporting anything, as when the page leaves the screen.
     */
    fun abandon() {
        progressBars.forEach { it.cancelAnimation() }
    }

    private fun advance() {
        val next = current + 1
        if (next < progressBars.size) {
            storiesListener?.onNext()
            current = next
            progressBars[next].startProgressAnimation()
        } else {
            isComplete = true
            storiesListener?.onComplete()
        }
    }

    /**
     * A bar that runs out on its own moves on to the next story.
     */
    private fun barCallback(index: Int) = object : PausableProgressBar.Callback {
        override fun onStarted() {}

        override fun onFinished() {
            if (isRepositioning || index != current) return
            advance()
        }
    }

    private companion object {
        const val SPACE_BETWEEN_BARS_DP = 4
    }
}
