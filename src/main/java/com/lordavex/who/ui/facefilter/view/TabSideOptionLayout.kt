/*
 * Builds a vertically centred row of icon items from SideOption data and tracks which item is
 * highlighted. initOptions inflates one item per option. A click highlights the item and asks
 * onRenderContent to show its content. clearIndicator removes the highlight again.
 */
package com.lordavex.who.ui.facefilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.lordavex.who.R
import com.lordavex.who.databinding.ItemTabSideOptionBinding
import com.lordavex.who.ui.facefilter.model.FaceFilterViewRenderConfig.SideOption
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.extension.getContextColorStateList

/**
 * Holder the side-bar options
 */
class TabSideOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    var onRenderContent: ((SideOption) -> Unit)? = null
    /**
     * Holds the highlighted item's binding so clearIndicator can undo it; it is null when nothing
     * is highlighted.
     */
    private var lastSelectedSideOptionBinding: ItemTabSideOptionBinding? = null

    private fun addView(sideOptionData: SideOption) {
        val sideOptionBinding = ItemTabSideOptionBinding
            .inflate(LayoutInflater.from(context), this, false)
            .apply {
                ivIcon.setImageResource(sideOptionData.iconRes)
                root.setOnClickListener {
                    // Only options with content are highlighted and rendered; onClick then runs
                    // for every option, with or without content.
                    sideOptionData.takeIf { it.content != null }?.run {
                        select(this@apply)
                        onRenderContent?.invoke(sideOptionData)
                    }
                    sideOptionData.onClick.invoke()
                }
            }

        addView(sideOptionBinding.root)
    }

    private fun deselect(binding: ItemTabSideOptionBinding) {
        binding.apply {
            viewIndicator.setGone()
            // Restores the unselected grey tint and drops the stored reference, so a second
            // clearIndicator does nothing.
            ivIcon.imageTintList = context.getContextColorStateList(R.color.philippine_gray)
            lastSelectedSideOptionBinding = null
        }
    }

    private fun select(binding: ItemTabSideOptionBinding) {
        lastSelectedSideOptionBinding?.let { deselect(it) }
        binding.apply {
            viewIndicator.setVisible()
            ivIcon.imageTintList = context.getContextColorStateList(R.color.white)
            lastSelectedSideOptionBinding = binding
        }
    }

    fun initOptions(options: List<SideOption>) {
        // Existing items are removed first, so calling this again replaces the options instead of
        // adding to them.
        if (childCount != 0) removeAllViews()
        for (option in options) {
            addView(option)
        }
    }

    fun clearIndicator() {
        lastSelectedSideOptionBinding?.let { deselect(it) }
    }
}
