/*
 * Builds the face filter asset categories from the session's welcome settings and hands them to
 * the base view model as a UI config. Each asset is marked downloaded when AssetDownloadManager
 * has a local file for its URL, and selected when that file's path matches the stored effect path.
 * A separate saved list is read lazily from SharedPreferencesManager, changed in memory and
 * written back whole after each toggle. Overlay requests go out through LiveData, and downloads
 * and local lookups are delegated to AssetDownloadManager.
 */
package com.lordavex.who.ui.facefilter.asset

import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lordavex.who.R
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterViewModel
import com.lordavex.who.ui.facefilter.model.FaceFilterCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds
import com.lordavex.who.ui.facefilter.model.FaceFilterSubCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterUiConfig
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.AssetDownloadManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FaceFilterAssetViewModel @Inject constructor(
    private val resources: Resources,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val appSessionManager: AppSessionManager,
    private val assetDownloadManager: AssetDownloadManager
) : BaseFaceFilterViewModel(resources) {

    companion object {
        private const val ROW_COUNT = 3
        private const val COLUMN_COUNT = 5

        private const val SUB_CATEGORY_ID = "AssetSingleSubCategory"
    }

    /**
     * Declared before init, so it is already set when init builds the config and the
     * sub-categories.
     */
    override val bounds: FaceFilterItemPagerBounds = createBounds(ROW_COUNT, COLUMN_COUNT)

    /**
     * Loaded on first use and kept as a mutable copy; every change must be followed by
     * setSavedAssetModels to persist it.
     */
    private val savedAssetModels by lazy { sharedPreferencesManager.savedAssetItems.toMutableList() }

    private val _renderAssetOverlay = MutableLiveData<FaceFilterItemModel.Asset?>(null)
    val renderAssetOverlay: LiveData<FaceFilterItemModel.Asset?> = _renderAssetOverlay

    /**
     * Evaluated on every read; null when nothing is selected or the last selected model is not an
     * asset.
     */
    val selectedModel get() = lastSelectedModel as? FaceFilterItemModel.Asset

    init {
        with(FaceFilterUiConfig(
            categories = getFaceFilterAssetCategories(),
            bounds = bounds,
            faceFilterItemHeight = R.dimen.face_filter_item_height_asset
        )) {
            setFaceFilterUiConfig(this)
        }
    }

    private fun getFaceFilterAssetCategories(): List<FaceFilterCategory> {
        // Missing welcome settings, face filter section or data yields no categories.
        val faceFilterData = getWelcomeSettings()?.faceFilter?.data ?: return emptyList()
        val effectPath = sharedPreferencesManager.faceFilterEffectPath

        return faceFilterData.assets.map { assetCategory ->
            val faceFilterCategoryId = assetCategory.id
            val faceFilterCategoryTitle = assetCategory.title
            val faceFilterCategoryIconUrl = assetCategory.icon.toUrl(resources)
            // Each asset category gets exactly one sub-category with a fixed id and blank title
            // and icon, so all of the category's contents sit in one grid.
            val faceFilterSubCategories = listOf(
                FaceFilterSubCategory.Asset(
                    id = SUB_CATEGORY_ID,
                    title = "",
                    iconUrl = "",
                    bounds = bounds,
                    items = assetCategory.contents.map { asset ->
                        val uri = assetDownloadManager.getLocalUri(
                            fileType = AssetDownloadManager.FileType.FACE_FILTER,
                            url = asset.url
                        )
                        val isAssetDownloaded = uri != null
                        // An asset counts as selected only if it is downloaded and its local path
                        // equals the stored effect path; each match is assigned to
                        // lastSelectedModel, in list order.
                        val isSelected = isAssetDownloaded && uri?.path.equals(effectPath)
                        FaceFilterItemModel.Asset(
                            id = asset.id,
                            title = asset.title,
                            iconUrl = asset.iconUrl,
                            categoryId = assetCategory.id,
                            subCategoryId = SUB_CATEGORY_ID,
                            isSelected = isSelected,
                            isAssetDownloaded = isAssetDownloaded,
                            assetUrl = asset.url
                        ).also { if (isSelected) lastSelectedModel = it }
                    }
                )
            )

            FaceFilterCategory(
                id = faceFilterCategoryId,
                title = faceFilterCategoryTitle,
                iconUrl = faceFilterCategoryIconUrl,
                subCategories = faceFilterSubCategories,
                isApplied = false
            )
        }
    }

    /**
     * Saved entries are stored with isSelected false, so the current selection is marked here on
     * copies, matched by id.
     */
    fun getSavedAssets() = savedAssetModels.map { asset ->
        if (asset.id == selectedModel?.id) asset.copy(isSelected = true)
        else asset
    }

    fun isAssetModelSaved(model: FaceFilterItemModel.Asset) =
        savedAssetModels.any { it.id == model.id }

    fun renderAssetOverlay(model: FaceFilterItemModel.Asset?) {
        _renderAssetOverlay.value = model
    }

    /**
     * Does nothing without a selected asset; otherwise removes it by id if already saved, with no
     * toast, or adds an unselected copy at the front and queues the saved toast.
     */
    fun toggleSavedAssetModel() {
        val selectedAssetModel = selectedModel ?: return

        val toastMessage = if (isAssetModelSaved(selectedAssetModel)) {
            savedAssetModels.apply { removeAll { it.id == selectedAssetModel.id } }
            null
        } else {
            savedAssetModels.add(0, selectedAssetModel.copy(isSelected = false))
            R.string.who_face_filter_filter_saved
        }

        setSavedAssetModels()
        // Re-emits the selected asset so the overlay can refresh after its saved state changed.
        renderAssetOverlay(selectedAssetModel)
        toastMessage?.let { setEvent(Event(EventType.ShowToastWithRes(it))) }
    }

    private fun getWelcomeSettings(): APIWelcomeSettings? {
        return appSessionManager.getWelcomeSettings()
    }

    private fun setSavedAssetModels() {
        sharedPreferencesManager.savedAssetItems = savedAssetModels
    }

    fun downloadAsset(
        model: FaceFilterItemModel.Asset,
        listener: (AssetDownloadManager.Status, Int, Uri?) -> Unit
    ) {
        // The model's title, not its id, is passed as the download id; the listener is handed
        // through unchanged.
        assetDownloadManager.download(
            fileType = AssetDownloadManager.FileType.FACE_FILTER,
            id = model.title,
            url = model.assetUrl,
            listener = listener
        )
    }

    /**
     * Returns null when the asset has no local file, the same test used for isAssetDownloaded.
     */
    fun getAsset(model: FaceFilterItemModel.Asset): Uri? {
        return assetDownloadManager.getLocalUri(
            fileType = AssetDownloadManager.FileType.FACE_FILTER,
            url = model.assetUrl
        )
    }

    /**
     * Finds the model with the same id by walking categories, then sub-categories, then assets, so
     * callers get the instance held in the category list rather than a copy such as a saved entry;
     * null when none matches.
     */
    fun getRealAssetModel(model: FaceFilterItemModel.Asset): FaceFilterItemModel.Asset? {
        val faceFilterCategories = categoryList
        val faceFilterItemModels = faceFilterCategories
            .map { category -> category.subCategories.map { subCategory -> subCategory.items } }
            .flatten()
            .flatten()

        return faceFilterItemModels
            .firstOrNull { it.id == model.id } as? FaceFilterItemModel.Asset
    }

    fun releaseDownloadManager() {
        assetDownloadManager.release()
    }
}
