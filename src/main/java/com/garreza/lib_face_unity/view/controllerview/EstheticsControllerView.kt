/*
 * Runs the face-shape panel. initController inflates the layout, wraps the shared beauty object in
 * an EstheticsFactory, replays any saved items, and wires the buttons and seek bar. Once layout
 * has run, it also builds the path track. Picking a track item sets selectedType. Each seek-bar
 * drag then maps progress to an intensity through the factory and refreshes the matching cell, the
 * progress widgets and the listener. showSelected brings the progress row, labels and reset button
 * in line with the factory. After release, the methods that need the factory or binding return
 * early.
 */
package com.garreza.lib_face_unity.view.controllerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.garreza.lib_face_unity.adapter.EstheticsCategoryAdapter
import com.garreza.lib_face_unity.databinding.LayoutEstheticsControllerViewBinding
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.garreza.lib_face_unity.datafactory.esthetic.EstheticsFactory
import com.garreza.lib_face_unity.datasource.EstheticsCategoryDataSource
import com.garreza.lib_face_unity.model.EstheticsDataModel
import com.garreza.lib_face_unity.model.enums.EstheticsTypeEnum
import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum
import com.garreza.lib_face_unity.utils.PathLayoutManagerUtil
import com.garreza.lib_face_unity.utils.runAfterGlobalLayout
import kotlin.math.roundToInt

/**
 * The face-shape panel: the effects sit on a path track, the one on the selection ring is edited with
 * the seek bar (0..100 over the effect's range;
 * a two-sided effect is neutral at 50). Nothing is usable until initController runs.
 */
class EstheticsControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Null before initController and after release; showSelected does nothing while it is null.
     */
    private var binding: LayoutEstheticsControllerViewBinding? = null
    private var estheticsFactory: EstheticsFactory? = null
    private var listener: ControllerViewListener? = null
    private val categoryAdapter = EstheticsCategoryAdapter()
    /**
     * Stays NONE until the track reports a real effect, so the progress row stays hidden and
     * seek-bar drags are ignored.
     */
    private var selectedType = EstheticsTypeEnum.NONE

    /**
     * The factory edits the FaceBeauty of faceUnityFactory in place; the backup values are
     * written into it first.
     */
    fun initController(faceUnityFactory: FaceUnityFactory, dataList: List<EstheticsDataModel>?) {
        val bind = LayoutEstheticsControllerViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding = bind
        val factory = EstheticsFactory(faceUnityFactory.faceBeauty)
        estheticsFactory = factory
        // A null list leaves the factory's own starting values in place.
        dataList?.let { factory.applyItems(it) }

        // Cells get a callback rather than fixed numbers, so every bind or refresh reads the
        // factory's current intensity.
        categoryAdapter.setItems(EstheticsCategoryDataSource.buildCategories()) { progressOf(it) }
        bind.imageViewBack.setOnClickListener { listener?.onClickedBackButton() }
        bind.textViewResetMakeup.setOnClickListener {
            listener?.onResetButton(BottomSheetFilterButtonTypeEnum.ESTHETICS)
        }
        // 100 matches the 0..100 scale that progressOf and onProgressChangedByUser convert to and
        // from.
        bind.seekBar.max = 100
        bind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user write an intensity; progress set from code is not fed
                // back into the factory.
                if (fromUser) onProgressChangedByUser(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        // The track is built from the measured size of the recycler view, so after layout.
        bind.root.runAfterGlobalLayout {
            val recyclerView = bind.recyclerViewCategory
            val layoutManager = PathLayoutManagerUtil.createPathLayoutManager(
                recyclerView, recyclerView.height, recyclerView.width
            )
            layoutManager.setOnItemSelectedListener { onCategorySelected(it) }
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = categoryAdapter
            // Turning the back arrow half a turn makes it point the other way in right-to-left
            // layouts.
            if (isRtl()) {
                bind.imageViewBack.rotation = -180f
            }
            layoutManager.scrollToPosition(FIRST_CATEGORY_POSITION)
        }
        // This runs before the track exists. With no selection it hides the progress row and
        // enables reset only if restored items changed something.
        showSelected()
    }

    fun setListener(listener: ControllerViewListener) {
        this.listener = listener
    }

    fun getBackupData(): List<EstheticsDataModel>? = estheticsFactory?.getChangedItems()

    /**
     * False before initController and after release, as the factory is then null.
     */
    fun hasActivatedItem(): Boolean = estheticsFactory?.getChangedItems()?.isNotEmpty() ?: false

    fun reset() {
        estheticsFactory?.reset()
        // Every cell is rebound and reads its intensity again through progressOf.
        categoryAdapter.refreshAll()
        showSelected()
    }

    fun release() {
        categoryAdapter.clearItems()
        estheticsFactory = null
        listener = null
        binding = null
    }

    private fun onCategorySelected(position: Int) {
        // Positions with no item or a NONE type are ignored, so the previous selection and seek
        // bar stay as they were.
        val type = categoryAdapter.getItem(position)?.estheticsTypeEnum ?: EstheticsTypeEnum.NONE
        if (type == EstheticsTypeEnum.NONE) return
        selectedType = type
        categoryAdapter.selectedPosition(position)
        showSelected()
    }

    private fun onProgressChangedByUser(progress: Int) {
        val factory = estheticsFactory ?: return
        if (selectedType == EstheticsTypeEnum.NONE) return
        val range = selectedType.maxRange - selectedType.minRange
        // Maps 0..100 linearly onto the type's range, e.g. min -1, max 1, progress 75 gives -1 + 2
        // × 0.75 = 0.5.
        factory.setIntensity(selectedType, (selectedType.minRange + range * progress / 100f).toDouble())
        // Only the cell of the edited type is redrawn, not the whole track.
        categoryAdapter.refreshType(selectedType)
        showSelected()
        listener?.onChangeStatus()
    }

    private fun progressOf(type: EstheticsTypeEnum): Int {
        val factory = estheticsFactory ?: return 0
        val range = type.maxRange - type.minRange
        // A zero or reversed range would divide by zero or invert the scale, so it reads as 0.
        if (range <= 0f) return 0
        // Inverse of the seek-bar mapping: intensity 0.5 on -1..1 gives (1.5 / 2) × 100 = 75. An
        // intensity outside the range yields a value outside 0..100.
        return ((factory.getIntensity(type) - type.minRange) / range * 100).roundToInt()
    }

    private fun showSelected() {
        val bind = binding ?: return
        val hasSelection = selectedType != EstheticsTypeEnum.NONE
        bind.relativeLayoutItemProgress.isVisible = hasSelection
        bind.textViewResetMakeup.isEnabled = hasActivatedItem()
        if (!hasSelection) return
        val progress = progressOf(selectedType)
        val isTwoSided = selectedType.hasNegativeAndPositive()
        bind.seekBar.setNegativeSeekbar(isTwoSided)
        bind.viewStickForSeekbar.isVisible = isTwoSided
        bind.seekBar.setCustomProgress(progress)
        // Two-sided effects are shown centred on zero, e.g. progress 75 reads 25 and progress 20
        // reads -30.
        bind.textViewProgress.text = (if (isTwoSided) progress - 50 else progress).toString()
        bind.circleProgressView.setProgress(progress, isTwoSided)
        // The label is looked up in a freshly built category list; a missing entry gives 0 and an
        // empty title.
        val label = EstheticsCategoryDataSource.buildCategories()
            .firstOrNull { it.estheticsTypeEnum == selectedType }?.stringId ?: 0
        bind.textViewCategoryName.text = if (label != 0) context.getString(label) else ""
    }

    companion object {
        // The first real effect follows three padding entries.
        private const val FIRST_CATEGORY_POSITION = 3
    }
}
