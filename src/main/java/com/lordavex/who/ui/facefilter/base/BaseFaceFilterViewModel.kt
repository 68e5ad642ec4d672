/*
 * Holds the shared state for face-filter screens and exposes it as LiveData. Subclasses publish
 * the UI config and one-off events, and they define the pager bounds, usually through
 * createBounds. Selection is tracked in lastSelectedModel. Every change sets isSelected on the
 * models and then calls notifyModel, which emits the changed model and also asks the category tabs
 * to render again.
 */
package com.lordavex.who.ui.facefilter.base

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lordavex.who.R
import com.lordavex.who.ui.facefilter.model.FaceFilterCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds
import com.lordavex.who.ui.facefilter.model.FaceFilterUiConfig
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType

abstract class BaseFaceFilterViewModel(
    private val resources: Resources
) : ViewModel() {

    private val _faceFilterUiConfig = MutableLiveData<FaceFilterUiConfig>()
    val faceFilterUiConfig: LiveData<FaceFilterUiConfig> = _faceFilterUiConfig

    private val _notifyModel = MutableLiveData<Event<FaceFilterItemModel>>()
    val notifyModel: LiveData<Event<FaceFilterItemModel>> = _notifyModel

    private val _renderCategoryTabs = MutableLiveData<Event<Unit>>()
    val renderCategoryTabs: LiveData<Event<Unit>> = _renderCategoryTabs

    private val _event = MutableLiveData<Event<EventType>>()
    val event: LiveData<Event<EventType>> = _event

    /**
     * Only this class and its subclasses can change it. It holds the one model currently marked as
     * selected, or null.
     */
    var lastSelectedModel: FaceFilterItemModel? = null
        protected set

    var selectedCategoryId: String? = null

    /**
     * Empty until a config has been set, so code that reads it early sees no categories.
     */
    val categoryList: List<FaceFilterCategory> get() = faceFilterUiConfig.value?.categories ?: emptyList()

    abstract val bounds: FaceFilterItemPagerBounds

    /**
     * Combines the grid's row and column count with the screen width in pixels and the item width
     * and spacing from resources.
     */
    protected fun createBounds(row: Int, column: Int) = FaceFilterItemPagerBounds(
        row,
        column,
        resources.displayMetrics.widthPixels,
        resources.getDimensionPixelSize(R.dimen.face_filter_item_width),
        resources.getDimensionPixelSize(R.dimen.face_filter_item_spacing_margin)
    )

    protected fun setEvent(event: Event<EventType>) {
        _event.value = event
    }

    protected fun setFaceFilterUiConfig(faceFilterUiConfig: FaceFilterUiConfig) {
        _faceFilterUiConfig.value = faceFilterUiConfig
    }

    /**
     * A single model change emits two events: one with the model and one tab render request.
     */
    fun notifyModel(model: FaceFilterItemModel) {
        _notifyModel.value = Event(model)
        renderCategoryTabs()
    }

    /**
     * Example: last is A (id 1) and B (id 2) is selected. B is marked selected, A is cleared and
     * notified, and because the ids differ B is notified and becomes the last selection.
     */
    fun onModelSelected(selectedModel: FaceFilterItemModel) {

        // Selecting the current model again changes nothing and emits nothing.
        if (selectedModel == lastSelectedModel) {
            return
        }

        selectedModel.isSelected = true
        lastSelectedModel?.isSelected = false

        lastSelectedModel?.let {
            notifyModel(it)
        }

        // If the ids match, the selected model is not notified and lastSelectedModel keeps its old
        // value.
        val canNotify = selectedModel.id != lastSelectedModel?.id

        if (canNotify) {
            notifyModel(selectedModel)
            lastSelectedModel = selectedModel
        }
    }

    /**
     * The old model is cleared and notified before the reference is dropped, so its view stops
     * showing it as selected.
     */
    fun removeLastSelection() {
        lastSelectedModel?.isSelected = false
        lastSelectedModel?.let {
            notifyModel(it)
        }
        lastSelectedModel = null
    }

    fun renderCategoryTabs() {
        _renderCategoryTabs.value = Event(Unit)
    }

    /**
     * Clears isApplied on every category, then renders the tabs. With no config, the tab render
     * event is still sent.
     */
    fun resetCategories() {
        categoryList.forEach { it.isApplied = false }
        renderCategoryTabs()
    }
}
