/*
 * Hosts a RecyclerView with one-page snapping whose pages come from VirtualPagerRecyclerAdapter,
 * while the item data and the current index live in a VirtualViewPagerAdapter. When the snap
 * listener reports a new page, that page's view type goes to VirtualPagerSlidingWindow, the list
 * jumps back to the main position and the adapter's swipe hook runs. The adapter calls back
 * through resetVirtualViews to rebuild the window after its own moves. initialize fixes the order:
 * config, then adapter, then layout manager and tutorial, then a window reset.
 */
package com.lordavex.who.customviews.virtualpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.PagerSnapHelper
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerRecyclerAdapter
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerSlidingWindow
import com.lordavex.who.databinding.LayoutVirtualViewPagerBinding
import com.lordavex.who.utilities.SnapOnScrollListener
import com.lordavex.who.utilities.recyclerview.CustomLinearLayoutManager

class VirtualViewPager
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutVirtualViewPagerBinding =
        LayoutVirtualViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    private val recyclerAdapter = VirtualPagerRecyclerAdapter()
    private val snapHelper = PagerSnapHelper()
    private var adapter: VirtualViewPagerAdapter? = null
    private var config: VirtualViewPagerConfig? = null
    // Every snapped page is reported to onNewPage through this callback reference.
    private val scrollListener = SnapOnScrollListener(snapHelper, false, ::onNewPage)
    private val slidingWindow = VirtualPagerSlidingWindow(recyclerAdapter)

    init {
        setupRecyclerView()
        setupTouchListener()
    }

    fun getConfig(): VirtualViewPagerConfig? {
        return config
    }

    private fun startSwipeTutorial() {
        config?.let { config ->
            if (config.tutorialConfig.shouldShowSwipeTutorial) {
                config.tutorialConfig.tutorialAnimation.start(binding.recyclerViewVirtualPager, config.orientation)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewVirtualPager.apply {
            this.adapter = recyclerAdapter

            addOnScrollListener(scrollListener)
            snapHelper.attachToRecyclerView(this)
        }
    }

    // isForward and index are not read here; only the snapped position's view type decides how the
    // window slides. If that position has no view type, the swipe is ignored entirely, including
    // the onPagerSwiped hook.
    private fun onNewPage(isForward: Boolean, index: Int, position: Int) {
        adapter?.let {
            val viewType = recyclerAdapter.getViewType(position) ?: return
            slidingWindow.slideToView(it, viewType)
            scrollToMainPosition()
            it.onPagerSwiped()
        }
    }

    private fun resetPagerViews() {
        adapter?.let {
            slidingWindow.updateForItemCount(it)
            scrollToMainPosition()
        }
    }

    // The position is also passed to the scroll listener, so it tracks this programmatic jump as
    // well as the snaps it sees itself.
    private fun scrollToMainPosition() {
        val mainPosition = recyclerAdapter.getMainPosition()
        binding.recyclerViewVirtualPager.scrollToPosition(mainPosition)
        scrollListener.updatePosition(mainPosition)
    }

    private fun stopSwipeTutorial() {
        config?.let { config ->
            if (config.tutorialConfig.shouldShowSwipeTutorial) {
                config.tutorialConfig.tutorialAnimation.cancel()
            }
        }
    }

    private fun setupTouchListener() {
        // Returning false leaves the event unconsumed, so the touch still reaches other handling;
        // any press cancels a running tutorial.
        binding.root.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                stopSwipeTutorial()
            }
            false
        }
    }

    private fun configureLayoutManager() {
        // Without a config the pager lays out vertically. A new manager is built on every
        // refreshLayout call.
        val orientation = config?.orientation ?: VirtualViewPagerOrientation.VERTICAL
        binding.recyclerViewVirtualPager.layoutManager =
            CustomLinearLayoutManager(
                binding.recyclerViewVirtualPager.context,
                orientation.llmOrientation,
                false,
            )
    }

    // Config is set first so setAdapter hands the adapter a non-null config. The window is reset
    // last, once a layout manager exists for the scroll to the main position.
    fun initialize(adapter: VirtualViewPagerAdapter, config: VirtualViewPagerConfig) {
        setConfig(config)
        setAdapter(adapter)
        refreshLayout()
        resetPagerViews()
    }

    fun refreshLayout() {
        startSwipeTutorial()
        configureLayoutManager()
    }

    // Installs resetPagerViews as the adapter's hook, which the adapter calls on each move and
    // after each list submit.
    fun setAdapter(adapter: VirtualViewPagerAdapter) {
        this.adapter = adapter
        adapter.initConfig(config)
        adapter.resetVirtualViews = { resetPagerViews() }
    }

    // Either setter order leaves the adapter and this view with the same config, because
    // setAdapter also pushes the current config.
    fun setConfig(config: VirtualViewPagerConfig) {
        this.config = config
        adapter?.initConfig(config)
        recyclerAdapter.initConfig(config)
    }

    // The safe cast makes this a no-op before a CustomLinearLayoutManager is installed. A later
    // refreshLayout replaces the manager, so the flag has to be set again after it.
    fun setIsScrollEnabled(isScrollEnabled: Boolean) {
        (binding.recyclerViewVirtualPager.layoutManager as? CustomLinearLayoutManager)
            ?.isScrollEnabled = isScrollEnabled
    }
}
