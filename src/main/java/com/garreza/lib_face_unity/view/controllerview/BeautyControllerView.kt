package com.garreza.lib_face_unity.view.controllerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.garreza.lib_face_unity.adapter.BeautyCategoryAdapter
import com.garreza.lib_face_unity.databinding.LayoutBeautyControllerViewBinding
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.garreza.lib_face_unity.datafactory.beauty.BeautyFactory
import com.garreza.lib_face_unity.datasource.BeautyCategoryDataSource
import com.garreza.lib_face_unity.model.BeautyDataModel
import com.garreza.lib_face_unity.model.enums.BeautyTypeEnum
import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum
import com.garreza.lib_face_unity.utils.PathLayoutManagerUtil
import com.garreza.lib_face_unity.utils.runAfterGlobalLayout
import kotlin.math.roundToInt

/**
 * The skin panel: the effects sit on a path track, the one on the selection ring is edited with
 * the seek bar (0..100 over the effect's range). Nothing is usable until initController runs.
 */
class BeautyControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: LayoutBeautyControllerViewBinding? = null
    private var beautyFactory: BeautyFactory? = null
    private var listener: ControllerViewListener? = null
    private val categoryAdapter = BeautyCategoryAdapter()
    private var selectedType = BeautyTypeEnum.NONE

    /**
     * The factory edits the FaceBeauty of faceUnityFactory in place; the backup values are
     * written into it first.
     */
    fun initController(faceUnityFactory: FaceUnityFactory, dataList: List<BeautyDataModel>?) {
        val bind = LayoutBeautyControllerViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding = bind
        val factory = BeautyFactory(faceUnityFactory.faceBeauty)
        beautyFactory = factory
        dataList?.let { factory.applyBeautyData(it) }

        categoryAdapter.setItems(BeautyCategoryDataSource.buildCategories()) { progressOf(it) }
        bind.imageViewBack.setOnClickListener { listener?.onClickedBackButton() }
        bind.textViewResetMakeup.setOnClickListener {
            listener?.onResetButton(BottomSheetFilterButtonTypeEnum.BEAUTY)
        }
        bind.seekBar.max = 100
        bind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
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
            if (isRtl()) {
                bind.imageViewBack.rotation = -180f
            }
            layoutManager.scrollToPosition(FIRST_CATEGORY_POSITION)
        }
        showSelected()
    }

    fun setListener(listener: ControllerViewListener) {
        this.listener = listener
    }

    fun getBackupData(): List<BeautyDataModel>? = beautyFactory?.getBeautyDataModels()

    fun hasActivatedItem(): Boolean = beautyFactory?.getBeautyDataModels()?.isNotEmpty() ?: false

    fun reset() {
        beautyFactory?.resetBeauty()
        categoryAdapter.refreshAll()
        showSelected()
    }

    fun release() {
        categoryAdapter.clearItems()
        beautyFactory = null
        listener = null
        binding = null
    }

    private fun onCategorySelected(position: Int) {
        val type = categoryAdapter.getItem(position)?.beautyTypeEnum ?: BeautyTypeEnum.NONE
        if (type == BeautyTypeEnum.NONE) return
        selectedType = type
        categoryAdapter.selectedPosition(position)
        showSelected()
    }

    private fun onProgressChangedByUser(progress: Int) {
        val factory = beautyFactory ?: return
        if (selectedType == BeautyTypeEnum.NONE) return
        val range = selectedType.maxRange - selectedType.minRange
        factory.setIntensity(selectedType, (selectedType.minRange + range * progress / 100f).toDouble())
        categoryAdapter.refreshType(selectedType)
        showSelected()
        listener?.onChangeStatus()
    }

    private fun progressOf(type: BeautyTypeEnum): Int {
        val factory = beautyFactory ?: return 0
        val range = type.maxRange - type.minRange
        if (range <= 0f) return 0
        return ((factory.getIntensity(type) - type.minRange) / range * 100).roundToInt()
    }

    private fun showSelected() {
        val bind = binding ?: return
        val hasSelection = selectedType != BeautyTypeEnum.NONE
        bind.relativeLayoutItemProgress.isVisible = hasSelection
        bind.textViewResetMakeup.isEnabled = hasActivatedItem()
        if (!hasSelection) return
        val progress = progressOf(selectedType)
        bind.seekBar.setCustomProgress(progress)
        bind.textViewProgress.text = progress.toString()
        bind.circleProgressView.setProgress(progress)
        val label = BeautyCategoryDataSource.buildCategories()
            .firstOrNull { it.beautyTypeEnum == selectedType }?.stringId ?: 0
        bind.textViewCategoryName.text = if (label != 0) context.getString(label) else ""
    }

    companion object {
        // The first real effect follows three padding entries.
        private const val FIRST_CATEGORY_POSITION = 3
    }
}
