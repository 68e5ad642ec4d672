/*
 * Hosts the makeup editing panel: it inflates the controller layout, wires three list adapters,
 * and keeps one data factory per makeup category, all built on the FaceUnity Makeup object. The
 * call order is fixed by initController: inflate the view, store the binding and FaceUnity
 * factory, build the category factories, let the subclass configure the view, then restore saved
 * selections. getBackupData and hasActivatedItem read the factories' state, resetFactory clears
 * it, and release resets it and drops the factories and binding.
 */
package com.garreza.lib_face_unity.view.controllerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garreza.lib_face_unity.adapter.MakeupCategoriesAdapter
import com.garreza.lib_face_unity.adapter.MakeupCategoryAdapter
import com.garreza.lib_face_unity.adapter.MakeupColorAdapter
import com.garreza.lib_face_unity.databinding.LayoutMakeupControllerViewBinding
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeUpLipStickDataFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeupBlusherDataFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeupEyeBrowFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeupEyeLashDataFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeupEyeLinerDataFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeupEyePupilDataFactory
import com.garreza.lib_face_unity.datafactory.makeup.MakeupEyeShadowDataFactory
import com.garreza.lib_face_unity.model.MakeupDataModel
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum
import com.garreza.lib_face_unity.utils.PathLayoutManagerUtil
import com.garreza.lib_face_unity.utils.runAfterGlobalLayout
import com.garreza.lib_face_unity.utils.toBooleanOrFalse
import com.faceunity.core.model.makeup.Makeup

/**
 * Subclasses provide configureView; everything else, including the factory lifecycle, is handled
 * here.
 */
abstract class AbstractMakeupControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Null until initController runs and again after release, so every use goes through a safe
     * call.
     */
    protected var binding: LayoutMakeupControllerViewBinding? = null
    /**
     * Stored by initController; this class reads its makeup only while building the category
     * factories.
     */
    private var faceUnityFactory: FaceUnityFactory? = null

    /**
     * All seven factories are created together in initFactories and nulled together in release, so
     * they are either all present or all null.
     */
    protected var makeupLipStickDataFactory: MakeUpLipStickDataFactory? = null
    protected var makeupBlusherDataFactory: MakeupBlusherDataFactory? = null
    protected var makeupEyeBrowFactory: MakeupEyeBrowFactory? = null
    protected var makeupEyeShadowDataFactory: MakeupEyeShadowDataFactory? = null
    protected var makeupEyeLinerDataFactory: MakeupEyeLinerDataFactory? = null
    protected var makeupEyeLashDataFactory: MakeupEyeLashDataFactory? = null
    protected var makeupEyePupilDataFactory: MakeupEyePupilDataFactory? = null

    /**
     * Created once with the view and kept across release; release only clears their contents.
     */
    protected val categoriesAdapter: MakeupCategoriesAdapter = MakeupCategoriesAdapter()
    protected val categoryAdapter: MakeupCategoryAdapter = MakeupCategoryAdapter()
    protected val colorAdapter: MakeupColorAdapter = MakeupColorAdapter()

    /**
     * Every factory wraps the same Makeup instance, so each one edits its own category on one
     * shared makeup object.
     */
    private fun initFactories(makeup: Makeup) {
        makeupLipStickDataFactory = MakeUpLipStickDataFactory(makeup)
        makeupBlusherDataFactory = MakeupBlusherDataFactory(makeup)
        makeupEyeBrowFactory = MakeupEyeBrowFactory(makeup)
        makeupEyeShadowDataFactory = MakeupEyeShadowDataFactory(makeup)
        makeupEyeLinerDataFactory = MakeupEyeLinerDataFactory(makeup)
        makeupEyeLashDataFactory = MakeupEyeLashDataFactory(makeup)
        makeupEyePupilDataFactory = MakeupEyePupilDataFactory(makeup)
    }

    /**
     * Inflates the layout attached to this view and returns the binding; adapters and the layout
     * manager are set inside the deferred block.
     */
    private fun initView(): LayoutMakeupControllerViewBinding {
        val binding = LayoutMakeupControllerViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The category list's measured width and height are needed to build its path layout
        // manager, so this setup runs in the block passed to runAfterGlobalLayout.
        binding.root.runAfterGlobalLayout {
            val trackWidth = binding.recyclerViewCategory.width
            val trackHeight = binding.recyclerViewCategory.height
            // Height is passed before width, in the order createPathLayoutManager takes them.
            val layoutManager = PathLayoutManagerUtil.createPathLayoutManager(
                binding.recyclerViewCategory, trackHeight, trackWidth
            )
            // Selecting an item on the path layout moves the category adapter's selection to that
            // position.
            layoutManager.setOnItemSelectedListener {
                categoryAdapter.selectedPosition(it)
            }
            binding.recyclerViewCategory.layoutManager = layoutManager
            binding.recyclerViewCategories.adapter = categoriesAdapter
            binding.recyclerViewCategory.adapter = categoryAdapter
            binding.recyclerViewCategoryColor.adapter = colorAdapter
            // In right-to-left layouts the back arrow is turned by 180 degrees so it points the
            // other way.
            if (isRtl()) {
                binding.imageViewBack.rotation = -180f
            }
        }
        return binding
    }

    /**
     * Called after the factories exist, so an implementation can read them and the adapters.
     */
    protected abstract fun configureView(binding: LayoutMakeupControllerViewBinding)

    /**
     * Restores saved selections; a null or empty list returns at once and leaves the reset
     * button's enabled state unchanged.
     */
    private fun setBackupData(dataList: List<MakeupDataModel>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        // Any restored entry means there is something to reset, so the reset button is enabled.
        binding?.textViewResetMakeup?.isEnabled = true
        dataList.forEach { makeupData ->
            val label = MakeupCategoryEnum.from(makeupData.type)
            // Each restored type is marked active with false passed, and the list is redrawn once
            // in changeAllItems after the loop.
            categoriesAdapter.setActivatedCategory(label, false)
            when (label) {
                MakeupCategoryEnum.LIP_STICK -> {
                    makeupLipStickDataFactory?.applyBackupData(makeupData)
                }

                MakeupCategoryEnum.BLUSHER -> {
                    makeupBlusherDataFactory?.applyBackupData(makeupData)
                }

                MakeupCategoryEnum.EYE_BROW -> {
                    makeupEyeBrowFactory?.applyBackupData(makeupData)
                }

                MakeupCategoryEnum.EYE_SHADOW -> {
                    makeupEyeShadowDataFactory?.applyBackupData(makeupData)
                }

                MakeupCategoryEnum.EYE_LINER -> {
                    makeupEyeLinerDataFactory?.applyBackupData(makeupData)
                }

                MakeupCategoryEnum.EYE_LASH -> {
                    makeupEyeLashDataFactory?.applyBackupData(makeupData)
                }

                MakeupCategoryEnum.EYE_PUPIL -> {
                    makeupEyePupilDataFactory?.applyBackupData(makeupData)
                }
            }
        }
        // One full refresh after all entries are applied, rather than one per entry.
        categoriesAdapter.changeAllItems()
    }

    /**
     * Collects the saved state of each factory that returns one, in a fixed category order
     * starting with lipstick.
     */
    fun getBackupData(): List<MakeupDataModel>? {
        // Factories are not created before initController or after release
        if (makeupLipStickDataFactory == null) return null
        // With seven factories the list holds between zero and seven entries; an empty list still
        // means the controller is initialised.
        val result = ArrayList<MakeupDataModel>()
        makeupLipStickDataFactory?.getBackupData()?.let { result.add(it) }
        makeupBlusherDataFactory?.getBackupData()?.let { result.add(it) }
        makeupEyeBrowFactory?.getBackupData()?.let { result.add(it) }
        makeupEyeShadowDataFactory?.getBackupData()?.let { result.add(it) }
        makeupEyeLinerDataFactory?.getBackupData()?.let { result.add(it) }
        makeupEyeLashDataFactory?.getBackupData()?.let { result.add(it) }
        makeupEyePupilDataFactory?.getBackupData()?.let { result.add(it) }
        return result
    }

    /**
     * A null factory counts as false through toBooleanOrFalse, so before initController or after
     * release this returns false; evaluation stops at the first true.
     */
    fun hasActivatedItem(): Boolean {
        return makeupLipStickDataFactory?.hasActivatedItem().toBooleanOrFalse() ||
                makeupBlusherDataFactory?.hasActivatedItem().toBooleanOrFalse() ||
                makeupEyeBrowFactory?.hasActivatedItem().toBooleanOrFalse() ||
                makeupEyeShadowDataFactory?.hasActivatedItem().toBooleanOrFalse() ||
                makeupEyeLinerDataFactory?.hasActivatedItem().toBooleanOrFalse() ||
                makeupEyeLashDataFactory?.hasActivatedItem().toBooleanOrFalse() ||
                makeupEyePupilDataFactory?.hasActivatedItem().toBooleanOrFalse()
    }

    /**
     * Must run before the backup, reset and query methods do anything, since the factories are
     * null until here.
     */
    fun initController(faceUnityFactory: FaceUnityFactory, dataList: List<MakeupDataModel>?) {
        val bind = initView()
        binding = bind
        this.faceUnityFactory = faceUnityFactory
        initFactories(faceUnityFactory.makeup)
        // Runs before setBackupData, so the subclass can set up the view before restored data is
        // applied.
        configureView(bind)
        setBackupData(dataList)
    }

    /**
     * Resets the data before the factories are nulled, since resetFactory works through them.
     */
    fun release() {
        resetFactory()
        colorAdapter.clearItems()
        categoriesAdapter.release()
        categoryAdapter.clearItems()
        makeupLipStickDataFactory = null
        makeupBlusherDataFactory = null
        makeupEyeBrowFactory = null
        makeupEyeShadowDataFactory = null
        makeupEyeLinerDataFactory = null
        makeupEyeLashDataFactory = null
        makeupEyePupilDataFactory = null
        // Cleared last; after this, initController has to run again before the panel is usable.
        binding = null
    }

    /**
     * Safe calls make this a no-op for any factory that has not been created.
     */
    fun resetFactory() {
        makeupLipStickDataFactory?.resetData()
        makeupBlusherDataFactory?.resetData()
        makeupEyeBrowFactory?.resetData()
        makeupEyeShadowDataFactory?.resetData()
        makeupEyeLinerDataFactory?.resetData()
        makeupEyeLashDataFactory?.resetData()
        makeupEyePupilDataFactory?.resetData()
    }
}
