/*
 * Shows a bottom sheet of beauty items and sends each item's operations to the face filter
 * manager. A colour picker and a vertical slider tune the one operation that carries options. A
 * selection goes from onBeautyItemSelected into applyBeautyItemModel, which applies the plain
 * operations, sets up the controls, and records the item in the view model's applied list. Later
 * control changes act on the view model's selected model: a colour or a nonzero slider value
 * re-applies its option operation, while no colour or zero removes all of its operations. The
 * applied list is saved to preferences on dismiss and on reset.
 */
package com.lordavex.who.ui.facefilter.beauty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.lordavex.who.api.APIBeautyOperation
import com.lordavex.who.api.APIBeautyOptions
import com.lordavex.who.customviews.colorpicker.ColorPickerItem
import com.lordavex.who.customviews.colorpicker.ColorPickerView
import com.lordavex.who.customviews.seekbar.VerticalSeekBarView
import com.lordavex.who.customviews.storyview.utils.hide
import com.lordavex.who.facefilter.FaceFilterManager
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterAdapterListener
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterBottomSheet
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterBeautyListener
import com.lordavex.who.ui.facefilter.model.FaceFilterBottomSheetParams
import com.lordavex.who.ui.facefilter.model.FaceFilterEffect
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterViewRenderConfig
import com.lordavex.who.utilities.BottomSheetDismissListener
import com.lordavex.who.utilities.SharedPreferencesManager
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisibleOrGone
import com.lordavex.who.utilities.extension.logEventWithParams
import dagger.hilt.android.AndroidEntryPoint
import android.content.DialogInterface
import javax.inject.Inject

@AndroidEntryPoint
class FaceFilterBeautyBottomSheet(private val faceFilterManager: FaceFilterManager? = null) :
    Hilt_FaceFilterBeautyBottomSheet(faceFilterManager), FaceFilterAdapterBeautyListener {

    /**
     * Created only in initEffectOptions, after categories are initialized, so any path that shows
     * or hides the controls must run after onCategoriesInitialized.
     */
    private lateinit var colorPicker: ColorPickerView

    /**
     * Set while a selection is being applied; onBeautyItemSelected ignores taps until
     * applyBeautyItemModel clears it.
     */
    private var isLoadingBeautyItem = false

    private lateinit var seekBar: VerticalSeekBarView

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Read from the arguments bundle that show() fills under KEY_PARAMS, so an instance created
     * without show() has no params to read.
     */
    private val params: FaceFilterBottomSheetParams.Beauty by lazy { requireArguments().get(KEY_PARAMS) as FaceFilterBottomSheetParams.Beauty }
    override val viewModel: FaceFilterBeautyViewModel by viewModels()
    override val listener: BaseFaceFilterAdapterListener = this

    override val previewEnabled: Boolean
        get() = params.previewEnabled

    /**
     * Returns the view model's mutable list on each access, so every change here edits the view
     * model's state.
     */
    private val appliedBeautyItems
        get() = viewModel.appliedBeautyItems

    override fun onBeautyItemSelected(model: FaceFilterItemModel.Beauty) {
        if (isLoadingBeautyItem) return
        analytics.logEventWithParams(EVENT_BEAUTY_ITEM_SELECTED) { putString(KEY_BEAUTY_ITEM_ID, model.id) }
        isLoadingBeautyItem = true
        viewModel.onModelSelected(model)
        applyBeautyItemModel(model)
    }

    /**
     * Only the first operation that has options drives the controls, and it is not sent to the
     * manager here; every other operation, including a later one with options, is applied at once.
     */
    private fun applyBeautyItemModel(beautyModel: FaceFilterItemModel.Beauty) {
        var hasOptions = false
        beautyModel.operations.forEach { operation ->
            Utilities.logDebugMessage(TAG, "Operation: $operation")
            if (!hasOptions && operation.options != null) {
                setEffectOptions(operation.options)
                hasOptions = true
            } else {
                applyOperation(operation)
            }
        }
        // An item with no option operation leaves nothing to tune, so the controls from a previous
        // item are hidden.
        if (!hasOptions) {
            colorPicker.hide()
            seekBar.hide()
        }

        val firstOperation = beautyModel.operations.firstOrNull()

        // Only one applied item per first-operation type is kept. For example, with applied
        // [A(type X), C(type Y)] and B(type X) selected, A's options are cleared and it leaves the
        // list. Its operations are not removed from the manager here.
        firstOperation?.type?.let { newOperationType ->
            appliedBeautyItems.firstOrNull { it.id != beautyModel.id && it.operations.firstOrNull()?.type == newOperationType }
                ?.let { conflictingEffect ->
                    removeBeautyItemModel(conflictingEffect)
                    appliedBeautyItems.remove(conflictingEffect)
                }
        }

        beautyModel.isApplied = true
        // Dropping any entry with the same id before adding keeps one entry per item when it is
        // selected again.
        appliedBeautyItems.removeAll { it.id == beautyModel.id }
        appliedBeautyItems.add(beautyModel)

        viewModel.categoryList.find { it.id == beautyModel.categoryId }?.isApplied = true

        viewModel.notifyModel(beautyModel)

        isLoadingBeautyItem = false
    }

    private fun applyOperation(operation: APIBeautyOperation) {
        faceFilterManager?.applyOperation(operation)
    }

    private fun removeOperation(operation: APIBeautyOperation) {
        faceFilterManager?.removeOperation(operation)
    }

    /**
     * The items are notified before clear() because the loop reads the list. Only one item per
     * sub-category is notified, which assumes one notification refreshes a whole sub-category.
     */
    private fun removeAppliedEffects() {
        faceFilterManager?.changeEffect(FaceFilterEffect.MAKEUP)
        appliedBeautyItems.forEach { beautyItem ->
            removeBeautyItemModel(beautyItem)
        }
        appliedBeautyItems.distinctBy { it.subCategoryId }.forEach {
            viewModel.notifyModel(it)
        }

        viewModel.removeLastSelection()
        viewModel.resetCategories()
        appliedBeautyItems.clear()
    }

    /**
     * Returns null when nothing is selected. If the selected model has no operation with options,
     * first() throws NoSuchElementException, so callers need an option operation to be present.
     */
    private fun getCurrentOptionOperation(): APIBeautyOperation? {
        val currentOperations = getCurrentOperations() ?: return null

        return currentOperations.first { it.options != null }
    }

    private fun getCurrentOperations(): List<APIBeautyOperation>? {
        return viewModel.selectedModel?.operations
    }

    private fun hideColorPickerAndSeekBar() {
        colorPicker.setGone()
        seekBar.setGone()
    }

    override fun onCategoriesInitialized() {
        initEffectOptions()
    }

    private fun initEffectOptions() {
        colorPicker = ColorPickerView(requireContext()).apply {
            hide()
            setOnColorSelectedListener { colorPickerItem ->
                val selectedColor =
                    getCurrentOptionOperation()?.options?.colors?.getOrNull(colorPickerItem.index)
                getCurrentOptionOperation()?.options?.selectedColor = selectedColor

                if (selectedColor == null) {
                    removeSelectedModel()
                } else {
                    applyCurrentOptionOperation()
                }
            }
        }

        seekBar = VerticalSeekBarView(requireContext()).apply {
            hide()
            setSeekBarProgressChangedListener { newProgress ->

                getCurrentOptionOperation()?.options?.selectedSliderValue = newProgress

                // A slider value of zero counts as turning the effect off.
                if (newProgress == 0) {
                    removeSelectedModel()
                } else {
                    applyCurrentOptionOperation()
                }

            }
            setResetButtonClickListener {
                // Sets the slider to zero, the same value the progress listener treats as removal.
                setProgress(0)
            }
        }

        renderTopContent(FaceFilterViewRenderConfig.TopContent.BottomHorizontal(view = colorPicker))
        renderTopContent(FaceFilterViewRenderConfig.TopContent.RightVertical(view = seekBar))
    }

    /**
     * Works on the selected model, not on a particular item. The category keeps its applied flag
     * while another item in it is still applied. All of the model's operations are then removed
     * from the manager.
     */
    private fun removeSelectedModel() {
        viewModel.selectedModel?.let { selectedModel ->
            selectedModel.isApplied = false
            appliedBeautyItems.remove(selectedModel)

            viewModel.categoryList.find { it.id == selectedModel.categoryId }?.let { category ->
                if (!category.hasAppliedBeautyItem()) {
                    category.isApplied = false
                }
            }
            viewModel.notifyModel(selectedModel)
        }

        getCurrentOperations()?.forEach { operation ->
            removeOperation(operation)
        }
    }

    /**
     * Sends only the option operation, because the other operations were already applied on
     * selection. If the model had been switched off by a zero value or no colour, it is marked
     * applied, as is its category, and added back to the list.
     */
    private fun applyCurrentOptionOperation() {
        getCurrentOptionOperation()?.let { currentOptionOperation ->
            applyOperation(currentOptionOperation)
        }

        viewModel.selectedModel?.let { selectedModel ->
            viewModel.categoryList.find { it.id == selectedModel.categoryId }?.isApplied = true
            if (!selectedModel.isApplied) {
                selectedModel.isApplied = true
                viewModel.notifyModel(selectedModel)
            }
            if (!appliedBeautyItems.contains(selectedModel)) {
                appliedBeautyItems.add(selectedModel)
            }
        }
    }

    private fun setEffectOptions(options: APIBeautyOptions) {
        // Each control is shown only when the options hold data for it: colours for the picker, a
        // slider setting for the slider.
        colorPicker.setVisibleOrGone(!options.colors.isNullOrEmpty())
        seekBar.setVisibleOrGone(options.slider != null)

        options.colors?.let { colorItemList ->
            colorPicker.setItems(colorItemList.mapIndexed { index, color ->
                ColorPickerItem(
                    index = index,
                    color = android.graphics.Color.parseColor(color.hex)
                )
            }, colorItemList.indexOf(options.selectedColor))
        }

        options.slider?.let { sliderSettings ->
            val progress =
                options.selectedSliderValue?.takeIf { it > 0 } ?: sliderSettings.defaultValue
            seekBar.setProgress(progress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab side options and the save click are wired before the makeup effect is loaded;
        // save simply dismisses, and dismissal saves the state.
        initTabSideOptions()
        setOnSaveClickListener { dismiss() }
        loadMakeupEffect()

        analytics.logEventWithParams(EVENT_BEAUTY_BOTTOM_SHEET_SHOW)
    }

    override fun onEffectLoaded() {
        Utilities.logDebugMessage(
            TAG, "onEffectLoaded"
        )
    }

    /**
     * Saves after clearing, so an empty applied list is written to preferences.
     */
    override fun resetAppliedEffects() {
        hideColorPickerAndSeekBar()
        removeAppliedEffects()
        saveAppliedEffects()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes the current applied list and removes the stored effect path.
     */
    private fun saveAppliedEffects() {
        sharedPreferencesManager.setAppliedBeautyItems(appliedBeautyItems)
        sharedPreferencesManager.removeFaceFilterEffectPath()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // State is saved before the base dismissal runs.
        saveAppliedEffects()
        super.onDismiss(dialog)
    }

    /**
     * Resets only the item's flag and its chosen colour and slider value. It does not send any
     * removal to the manager.
     */
    private fun removeBeautyItemModel(beautyModel: FaceFilterItemModel.Beauty) {
        beautyModel.isApplied = false

        beautyModel.operations.forEach { operation ->
            operation.options?.let { options ->
                options.selectedSliderValue = null
                options.selectedColor = null
            }
        }
    }

    companion object {
        const val TAG = "FaceFilterBeautyBottomSheetTag"
        private const val EVENT_BEAUTY_BOTTOM_SHEET_SHOW = "face_filter_beauty_bottom_sheet_show"
        private const val EVENT_BEAUTY_ITEM_SELECTED = "face_filter_beauty_item_selected"
        private const val KEY_BEAUTY_ITEM_ID = "face_filter_beauty_item_id"
        private const val KEY_PARAMS = "KeyFaceFilterBottomSheetParamsBeauty"

        fun show(
            faceFilterManager: FaceFilterManager,
            fragmentManager: FragmentManager,
            params: FaceFilterBottomSheetParams.Beauty,
            dismissListener: BottomSheetDismissListener?
        ) {
            // Returns without showing when the base check reports that a face filter sheet is
            // already present, so no second sheet is stacked.
            if (!BaseFaceFilterBottomSheet.canShow(fragmentManager)) return
            val instance = FaceFilterBeautyBottomSheet(faceFilterManager)
            instance.arguments = bundleOf(KEY_PARAMS to params)
            dismissListener?.let { instance.setDismissListener(it) }
            instance.show(fragmentManager, TAG)
        }
    }
}
