/*
 * Keeps an item list and a current index and pushes items into three views taken from the config:
 * a main view and previous and next mock views. A move changes the index, asks the host pager to
 * reset its pages through resetVirtualViews, refreshes the main view at once and the mock views
 * 750 ms later, then fires the start and end hooks. submitList diffs the old list against the new
 * one, and as a ListUpdateCallback the class shifts the index so it stays on the same item.
 * Nothing is drawn until initConfig has set a config.
 */
package com.lordavex.who.customviews.virtualpager

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerItemDiffCallback
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerViewType
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerViewType.MAIN_VIEW
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerViewType.NEXT_MOCK_VIEW
import com.lordavex.who.customviews.virtualpager.internal.VirtualPagerViewType.PREVIOUS_MOCK_VIEW
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class VirtualViewPagerAdapter : ListUpdateCallback {

    private var config: VirtualViewPagerConfig? = null
    /**
     * Set by the host pager to its window reset; while it is null, moves skip the reset.
     */
    internal var resetVirtualViews: (() -> Unit)? = null

    /**
     * Runs work on the main thread; used to delay mock updates and to defer redraws after
     * submitList.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var currentList: ArrayList<VirtualViewPagerItem> = arrayListOf()
    /**
     * -1 means no item is selected, so the first submitList without an index picks the middle
     * item.
     */
    private var currentIndex = -1

    fun getItemCount() = currentList.size
    abstract fun updateMainView(item: VirtualViewPagerItem?, view: View)
    abstract fun updateNextMockView(item: VirtualViewPagerItem?, view: View)
    abstract fun updatePreviousMockView(item: VirtualViewPagerItem?, view: View)

    private fun areContentsSame(
        previous: VirtualViewPagerItem?,
        current: VirtualViewPagerItem?,
    ) = previous == current

    private fun arePagerItemsSame(
        previous: VirtualViewPagerItem?,
        current: VirtualViewPagerItem?,
    ) = previous?.uniqueId == current?.uniqueId

    /**
     * Wrapping needs both the config flag and at least two items.
     */
    fun canCircularScroll() = currentList.size > 1 && config?.isCircularScrollEnabled == true

    private fun getMiddlePosition(): Int = (getItemCount() / 2)

    /**
     * Slots are previous, current and next. Out-of-range slots are null, with no wrap-around; for
     * example, index 0 of three items gives null, item 0, item 1.
     */
    private fun getSequentialItems() = arrayOf(
        currentList.getOrNull(currentIndex - 1),
        currentList.getOrNull(currentIndex),
        currentList.getOrNull(currentIndex + 1),
    )

    fun hasMain() = currentList.isNotEmpty() && currentIndex < getItemCount()

    /**
     * With three items, index 1 has a next item and index 2 does not. A single item never has a
     * neighbour.
     */
    fun hasNext(offset: Int = 1) = (getItemCount() > 1 && currentIndex + offset < getItemCount())

    fun hasPrevious(offset: Int = 1) = getItemCount() > 1 && currentIndex - offset >= 0

    internal fun initConfig(config: VirtualViewPagerConfig?) {
        this.config = config
    }

    /**
     * At the last item with wrapping enabled the index returns to 0. Otherwise the call does
     * nothing and no hooks fire.
     */
    fun moveNext() {
        when {
            hasNext() -> {
                currentIndex = currentIndex + 1
                move()
            }
            canCircularScroll() -> {
                currentIndex = if (currentList.isEmpty()) -1 else 0
                move()
            }
        }
    }

    fun movePrevious() {
        when {
            hasPrevious() -> {
                currentIndex -= 1
                move()
            }
            canCircularScroll() -> {
                // Wrapping backward from the first item lands on the last one.
                currentIndex = currentList.lastIndex
                move()
            }
        }
    }

    fun moveToIndex(index: Int) {
        currentIndex = index
        move()
    }

    /**
     * Does nothing before a config is set. With one item, both hooks fire on the same move.
     */
    private fun move() {
        Timber.d("virtual pager move called current index: $currentIndex")
        config?.let {
            resetVirtualViews?.invoke()
            updateAllViews()

            if (!hasNext()) onEndReached()
            if (!hasPrevious()) onStartReached()
        }
    }

    private fun updateAllViews() {
        updateView(MAIN_VIEW)
        // The mock views are refreshed 750 ms after the main view, on the main looper.
        mainHandler.postDelayed({
            updateView(PREVIOUS_MOCK_VIEW)
            updateView(NEXT_MOCK_VIEW)
        }, 750)
    }

    /**
     * The arrays come from getSequentialItems before and after a submit. The main view is redrawn
     * only when the current item's uniqueId changes. The mock views are redrawn also when an item
     * with the same id has different contents.
     */
    private fun updateIfItemsChanged(
        previousItems: Array<VirtualViewPagerItem?>,
        currentItems: Array<VirtualViewPagerItem?>,
    ) {
        if (!arePagerItemsSame(previousItems[1], currentItems[1])) updateView(MAIN_VIEW)
        if (
            !areContentsSame(previousItems[0], currentItems[0]) ||
            !arePagerItemsSame(previousItems[0], currentItems[0])
        ) {
            mainHandler.post { updateView(PREVIOUS_MOCK_VIEW) }
        }
        if (
            !areContentsSame(previousItems[2], currentItems[2]) ||
            !arePagerItemsSame(previousItems[2], currentItems[2])
        ) mainHandler.post { updateView(NEXT_MOCK_VIEW) }
    }

    /**
     * Each update is posted to the target view's own queue, so it runs on the UI thread. Neighbour
     * items are read now, but the wrap-around branches read the list when the post runs.
     */
    private fun updateView(type: VirtualPagerViewType) {
        Timber.d(
            "virtual pager: " +
                    "update view $type " +
                    "current index: $currentIndex " +
                    "item: ${currentList.getOrNull(currentIndex)}",
        )
        config?.let {
            when (type) {
                PREVIOUS_MOCK_VIEW -> {
                    when {
                        hasPrevious() -> {
                            val item = currentList.getOrNull(currentIndex - 1)
                            it.prevMockView.post {
                                updatePreviousMockView(item, it.prevMockView)
                            }
                        }
                        canCircularScroll() -> {
                            it.prevMockView.post {
                                updatePreviousMockView(currentList.lastOrNull(), it.prevMockView)
                            }
                        }
                    }
                }
                MAIN_VIEW -> {
                    if (hasMain()) {
                        val item = currentList.getOrNull(currentIndex)
                        it.mainView.post {
                            updateMainView(item, it.mainView)
                        }
                    }
                }
                NEXT_MOCK_VIEW -> {
                    when {
                        hasNext() -> {
                            val item = currentList.getOrNull(currentIndex + 1)
                            it.nextMockView.post {
                                updateNextMockView(item, it.nextMockView)
                            }
                        }
                        canCircularScroll() -> {
                            it.nextMockView.post {
                                updateNextMockView(currentList.firstOrNull(), it.nextMockView)
                            }
                        }
                    }
                }
            }
        }
    }

    open fun onStartReached() = Unit
    open fun onEndReached() = Unit
    open fun onPagerSwiped() = Unit

    /**
     * A content change keeps positions the same, so the index needs no adjustment.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) = Unit

    override fun onInserted(position: Int, count: Int) {
        if (count == 0) return
        // An insert at or before the current index shifts the index, so it keeps pointing at the
        // same item.
        if (position <= currentIndex) currentIndex += count
    }

    /**
     * Moving from 2 to 5 with index 4 gives 3, and moving from 5 to 2 with index 3 gives 4. When
     * the current item itself is moved, the index follows it to toPosition.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        when {
            currentIndex in fromPosition + 1..toPosition -> currentIndex -= 1
            currentIndex in toPosition until fromPosition -> currentIndex += 1
            currentIndex == fromPosition -> currentIndex = toPosition
        }
    }

    /**
     * Runs during submitList, when currentList already holds the new list. For example, with index
     * 7, removing 3 items at 2 gives end 4 and index 4. An index inside the removed range is left
     * as is, and submitList resets it later if it falls outside the list.
     */
    override fun onRemoved(position: Int, count: Int) {
        if (count == 0) return
        val end = position + count - 1
        when {
            currentList.isEmpty() -> currentIndex = -1
            currentIndex > end -> currentIndex -= count
        }
    }

    /**
     * Looks at the neighbour in the swipe direction, with no wrap-around; a missing neighbour only
     * logs a warning.
     */
    fun prepareMainView(forward: Boolean) {
        val index = currentIndex + if (forward) 1 else -1
        val pagerItem = currentList.getOrNull(index)
        if (pagerItem == null) {
            Timber.w("VirtualViewPagerAdapter::prepareMainView item null. position: $index count: ${getItemCount()}")
            return
        }
        config?.let {
            prepareMainView(pagerItem, it.mainView)
        }
    }

    abstract fun prepareMainView(item: VirtualViewPagerItem?, view: View)

    /**
     * Runs on the main dispatcher, so the diff is computed there too. The list is replaced in
     * place before the diff is dispatched, so the callbacks adjust currentIndex against the new
     * contents.
     */
    suspend fun submitList(
        newList: List<VirtualViewPagerItem>,
        index: Int? = null,
    ) {
        withContext(Dispatchers.Main) {
            val previousItems = getSequentialItems()

            val oldList = ArrayList(currentList)
            currentList.clear()
            currentList.addAll(newList)

            val diffResult = DiffUtil.calculateDiff(VirtualPagerItemDiffCallback(oldList, currentList))
            diffResult.dispatchUpdatesTo(this@VirtualViewPagerAdapter)

            // An explicit index wins. Otherwise an index outside the new list falls back to the
            // middle; for example, 5 items give 2 and an empty list gives 0.
            when {
                index != null -> currentIndex = index
                currentIndex <= -1 || currentIndex >= currentList.size -> currentIndex = getMiddlePosition()
            }

            // The redraw is posted to the main looper. An explicit index takes the full move path
            // with its hooks. Otherwise only slots whose items changed are redrawn, and no start
            // or end hook fires.
            val currentItems = getSequentialItems()
            mainHandler.post {
                if (index != null) {
                    move()
                } else {
                    resetVirtualViews?.invoke()
                    updateIfItemsChanged(previousItems, currentItems)
                }
            }
        }
    }
}
