/*
 * Runs the makeup panel on top of AbstractMakeupControllerView, which supplies the binding, the
 * adapters, the per-part factories, resetFactory and hasActivatedItem. configureView wires the
 * adapters and opens the list of parts. Opening a part stores its factory in openFactory; that
 * field decides which step is shown and where item and colour picks go. Each pick updates the
 * factory first, then the part's activated mark, the reset button and the listener, in that order.
 */
package com.garreza.lib_face_unity.view.controllerview

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.garreza.lib_face_unity.databinding.LayoutMakeupControllerViewBinding
import com.garreza.lib_face_unity.datafactory.makeup.AbstractMakeupDataFactory
import com.garreza.lib_face_unity.datasource.MakeupCategoriesDataSource
import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

/**
 * The makeup panel has two steps: the list of parts, then the items (on the path track) and
 * colours of the part that was opened. Back from a part returns to the list of parts.
 */
class MakeupControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbstractMakeupControllerView(context, attrs) {

    private var listener: ControllerViewListener? = null
    /**
     * Null while the list of parts is shown, set while a part is open; backView and the pick
     * handlers branch on it.
     */
    private var openFactory: AbstractMakeupDataFactory? = null

    override fun configureView(binding: LayoutMakeupControllerViewBinding) {
        binding.recyclerViewCategories.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewCategoryColor.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Enabled again by restored or chosen makeup.
        binding.textViewResetMakeup.isEnabled = false
        // Parts start unmarked; onFactoryChanged and reset keep each part's activated mark in step
        // with its factory.
        categoriesAdapter.setItems(MakeupCategoriesDataSource.buildCategories())
        categoriesAdapter.setOnCategoryClickedListener { openCategory(it) }
        categoryAdapter.setOnItemSelectedListener { onItemSelected(it) }
        colorAdapter.setOnColorSelectedListener { onColorSelected(it) }
        binding.imageViewBack.setOnClickListener { backView() }
        binding.textViewResetMakeup.setOnClickListener {
            listener?.onResetButton(BottomSheetFilterButtonTypeEnum.MAKEUP)
        }
        showCategories(binding)
    }

    fun setListener(listener: ControllerViewListener) {
        this.listener = listener
    }

    /**
     * From an open part, returns to the list of parts; from the list, reports the back press.
     */
    fun backView() {
        val bind = binding ?: return
        // Closing a part only clears openFactory and swaps visibility; the part's factory keeps
        // its choices.
        if (openFactory != null) {
            openFactory = null
            showCategories(bind)
        } else {
            listener?.onClickedBackButton()
        }
    }

    fun reset() {
        resetFactory()
        // Marks are cleared without notifying, so that a single changeAllItems redraws every part
        // once.
        MakeupCategoryEnum.values().forEach {
            categoriesAdapter.setActivatedCategory(it, notify = false, isActivated = false)
        }
        categoriesAdapter.changeAllItems()
        // If a part is open, its colours and track position are reloaded from the factory's reset
        // state, so the screen does not show stale picks.
        openFactory?.let {
            colorAdapter.setItems(it.colorSwatches, it.colorIndex)
            binding?.recyclerViewCategory?.scrollToPosition(it.index + PADDING)
        }
        binding?.textViewResetMakeup?.isEnabled = false
    }

    /**
     * The when covers every MakeupCategoryEnum value, so a new part does not compile until it is
     * mapped here. A null factory makes openCategory do nothing.
     */
    private fun factoryOf(category: MakeupCategoryEnum): AbstractMakeupDataFactory? = when (category) {
        MakeupCategoryEnum.LIP_STICK -> makeupLipStickDataFactory
        MakeupCategoryEnum.BLUSHER -> makeupBlusherDataFactory
        MakeupCategoryEnum.EYE_BROW -> makeupEyeBrowFactory
        MakeupCategoryEnum.EYE_SHADOW -> makeupEyeShadowDataFactory
        MakeupCategoryEnum.EYE_LINER -> makeupEyeLinerDataFactory
        MakeupCategoryEnum.EYE_LASH -> makeupEyeLashDataFactory
        MakeupCategoryEnum.EYE_PUPIL -> makeupEyePupilDataFactory
    }

    private fun openCategory(category: MakeupCategoryEnum) {
        val bind = binding ?: return
        val factory = factoryOf(category) ?: return
        openFactory = factory
        categoryAdapter.setItems(factory.icons)
        colorAdapter.setItems(factory.colorSwatches, factory.colorIndex)
        showPart(bind, factory)
        // Puts the current item on the selection ring.
        bind.recyclerViewCategory.scrollToPosition(factory.index + PADDING)
    }

    private fun onItemSelected(position: Int) {
        val factory = openFactory ?: return
        // Track positions include the padding, so position 5 becomes factory index 2.
        factory.select(position - PADDING)
        onFactoryChanged(factory)
    }

    private fun onColorSelected(colorIndex: Int) {
        val factory = openFactory ?: return
        factory.selectColor(colorIndex)
        onFactoryChanged(factory)
    }

    private fun onFactoryChanged(factory: AbstractMakeupDataFactory) {
        // The mark follows the factory's own state, so picking "none" or clearing a part unmarks
        // it.
        categoriesAdapter.setActivatedCategory(factory.category, notify = true, isActivated = factory.hasActivatedItem())
        // hasActivatedItem looks at all parts, so reset stays enabled while any part still has
        // makeup.
        binding?.textViewResetMakeup?.isEnabled = hasActivatedItem()
        listener?.onChangeStatus()
    }

    private fun showCategories(binding: LayoutMakeupControllerViewBinding) {
        binding.recyclerViewCategories.isVisible = true
        // The track stays measured (invisible, not gone), as its layout manager needs its size.
        binding.recyclerViewCategory.isInvisible = true
        binding.circleCellSelectView.isInvisible = true
        // Colours are removed from layout entirely, unlike the track.
        binding.recyclerViewCategoryColor.isVisible = false
    }

    private fun showPart(binding: LayoutMakeupControllerViewBinding, factory: AbstractMakeupDataFactory) {
        binding.recyclerViewCategories.isVisible = false
        binding.recyclerViewCategory.isInvisible = false
        binding.circleCellSelectView.isInvisible = false
        // Parts without colours show no colour row.
        binding.recyclerViewCategoryColor.isVisible = factory.colors.isNotEmpty()
    }

    companion object {
        // Each icon list starts with three padding entries; "none" (item 0) follows them.
        private const val PADDING = 3
    }
}
