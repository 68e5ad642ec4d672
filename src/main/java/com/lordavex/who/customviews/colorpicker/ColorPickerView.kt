/*
 * A 36 dp strip that wraps a horizontal RecyclerView of ColorPickerAdapter items, with a
 * LinearSnapHelper that snaps items into place. One scroll listener reports snap-position changes,
 * and a second tracks whether the user is dragging. Together they move the adapter's selection
 * only during a user scroll. setItems turns the caller's index into an adapter position, and
 * getSelectedColor reads the selection back from the adapter.
 */
package com.lordavex.who.customviews.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.databinding.ViewColorPickerBinding
import com.lordavex.who.utilities.CenterLinearLayoutManager
import com.lordavex.who.utilities.SnapOnScrollListener

class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewColorPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = ColorPickerAdapter()

    private val layoutManager =
        CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private val snapHelper = LinearSnapHelper()

    private var snapListener: SnapOnScrollListener? = null

    private var userScrolling = false

    init {
        // This replaces any layout params the view was given, setting full width and a 36 dp
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 36.dpToPx(context).toInt())

        with(binding.listColors) {
            layoutManager = this@ColorPickerView.layoutManager
            adapter = this@ColorPickerView.adapter
            clipToPadding = false
            // The snap helper has to be attached before attachScrollListener builds the
            // SnapOnScrollListener that uses it.
            snapHelper.attachToRecyclerView(this)
        }
        attachScrollListener()
    }

    private fun attachScrollListener() {
        snapListener = SnapOnScrollListener(snapHelper, onSnapPositionChangeListener = ::onSnapPositionChanged)
        binding.listColors.addOnScrollListener(snapListener!!)
        // userScrolling is true from the start of a drag until the list goes idle. Scrolls started
        // by code never set it.
        binding.listColors.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) userScrolling = true
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) userScrolling = false
            }
        })
    }

    /**
     * This selects oldPosition only when the callback reports not snapped while a drag is in
     * progress. Programmatic scrolls never change the selection.
     */
    private fun onSnapPositionChanged(isSnapped: Boolean, newPosition: Int, oldPosition: Int) {
        if (!isSnapped && userScrolling) {
            adapter.setSelectedItem(oldPosition)
        }
    }

    /**
     * This can return the white none entry at position 0.
     */
    fun getSelectedColor(): ColorPickerItem? {
        return adapter.getSelectedItem()
    }

    /**
     * Shows the colours after the "none" entry the adapter puts first, scrolled to the selected
     * one (its index in items, -1 for none); the listener is not called.
     */
    fun setItems(items: List<ColorPickerItem>, selectedIndex: Int) {
        // The +1 matches the adapter's prepended entry, so caller index 2 becomes position 3 and
        // -1 becomes 0.
        adapter.setItems(items, selectedIndex + 1)
        binding.listColors.scrollToPosition(selectedIndex + 1)
    }

    fun setOnColorSelectedListener(listener: (color: ColorPickerItem) -> Unit) {
        adapter.setOnColorSelectedListener(listener)
    }

    /**
     * This updates the selection and calls the listener but does not scroll the list.
     */
    fun setSelectedColorItem(item: ColorPickerItem) {
        adapter.setSelectedItem(item)
    }
}
