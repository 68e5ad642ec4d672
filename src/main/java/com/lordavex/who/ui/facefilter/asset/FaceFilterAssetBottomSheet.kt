/*
 * Shows a bottom sheet of face filter assets (effect files) and loads the chosen one into the face
 * filter manager. An asset that is not on the device yet is downloaded first, with its progress on
 * the item's badge. Selecting the selected asset again removes the effect. The applied effect path
 * is saved on dismiss, and reset removes it.
 */
package com.lordavex.who.ui.facefilter.asset

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.lordavex.who.facefilter.FaceFilterManager
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterAdapterListener
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterBottomSheet
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterAssetListener
import com.lordavex.who.ui.facefilter.model.FaceFilterBottomSheetParams
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.view.CircularProgressBadgeView
import com.lordavex.who.utilities.AssetDownloadManager
import com.lordavex.who.utilities.BottomSheetDismissListener
import com.lordavex.who.utilities.Utilities
import dagger.hilt.android.AndroidEntryPoint

/**
 * faceFilterManager defaults to null, so a sheet built without it, such as one the framework
 * re-creates through the no-argument constructor, skips every manager call made through ?.
 */
@AndroidEntryPoint
class FaceFilterAssetBottomSheet(private val faceFilterManager: FaceFilterManager? = null) :
    Hilt_FaceFilterAssetBottomSheet(faceFilterManager), FaceFilterAdapterAssetListener {

    /**
     * Read lazily from the arguments that show() sets before the sheet is shown; requireArguments
     * throws if no arguments were set, and a missing key fails the non-null cast.
     */
    private val params: FaceFilterBottomSheetParams.Asset by lazy { requireArguments().get(KEY_PARAMS) as FaceFilterBottomSheetParams.Asset }
    override val viewModel: FaceFilterAssetViewModel by viewModels()
    /**
     * The sheet is its own listener, so taps on asset items arrive in onAssetItemSelected.
     */
    override val listener: BaseFaceFilterAdapterListener = this

    override val previewEnabled: Boolean
        get() = params.previewEnabled

    /**
     * The three cases are checked in order. A selected item turns its effect off. An item with a
     * local copy is applied at once. Any other item is downloaded first. For example, tapping an
     * asset that is not yet on the device sets the badge to LOADING, updates it with each progress
     * value, and applies the effect on SUCCESSFUL.
     */
    override fun onAssetItemSelected(badge: CircularProgressBadgeView, model: FaceFilterItemModel.Asset) {
        // Tapping the selected asset again turns the effect off.
        if (model.isSelected) {
            faceFilterManager?.removeAppliedEffect()
            viewModel.removeLastSelection()
            // Removal ends with the makeup effect loaded again, the same step resetAppliedEffects
            // takes.
            loadMakeupEffect()
            return
        }
        // A null result means the asset is not on the device, which leads to the download branch
        // below.
        val localUri = viewModel.getAsset(model)
        if (localUri != null) {
            viewModel.onModelSelected(model)
            loadEffect(localUri)
            return
        }
        badge.setProgressState(CircularProgressBadgeView.ProgressState.LOADING)
        viewModel.downloadAsset(model) { status, progress, uri ->
            if (!isAdded) return@downloadAsset
            when (status) {
                AssetDownloadManager.Status.SUCCESSFUL -> {
                    badge.setProgressState(CircularProgressBadgeView.ProgressState.DONE)
                    // The model is marked downloaded before it is selected and its effect is
                    // loaded.
                    model.isAssetDownloaded = true
                    viewModel.onModelSelected(model)
                    loadEffect(uri)
                }
                // On failure the badge returns to its download state and the model stays
                // unselected, so a later tap starts a new download.
                AssetDownloadManager.Status.FAILED ->
                    badge.setProgressState(CircularProgressBadgeView.ProgressState.DOWNLOAD)
                else -> badge.setProgress(progress)
            }
        }
    }

    /**
     * The asset sheet needs no extra setup once its categories are ready.
     */
    override fun onCategoriesInitialized() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabSideOptions()
        setOnSaveClickListener { dismiss() }
        // Brings back the effects saved by saveAppliedEffect in onDismiss.
        faceFilterManager?.restoreAppliedEffects()
    }

    override fun onEffectLoaded() {
        Utilities.logDebugMessage(TAG, "onEffectLoaded")
    }

    /**
     * Runs the same steps as tapping the selected asset, but clears the selection before removing
     * the effect.
     */
    override fun resetAppliedEffects() {
        viewModel.removeLastSelection()
        faceFilterManager?.removeAppliedEffect()
        loadMakeupEffect()
    }

    /**
     * The applied effect is saved before the download manager is released and before the base
     * dismiss runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        faceFilterManager?.saveAppliedEffect()
        viewModel.releaseDownloadManager()
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "FaceFilterAssetBottomSheetTag"
        private const val KEY_PARAMS = "KeyFaceFilterBottomSheetParamsAsset"

        fun show(
            faceFilterManager: FaceFilterManager,
            fragmentManager: FragmentManager,
            params: FaceFilterBottomSheetParams.Asset,
            dismissListener: BottomSheetDismissListener?
        ) {
            // The base check keeps a second face filter sheet from being stacked.
            if (!BaseFaceFilterBottomSheet.canShow(fragmentManager)) return
            // Arguments are set before show() so the lazy params read succeeds once the sheet is
            // attached; the dismiss listener is optional.
            val instance = FaceFilterAssetBottomSheet(faceFilterManager)
            instance.arguments = bundleOf(KEY_PARAMS to params)
            dismissListener?.let { instance.setDismissListener(it) }
            instance.show(fragmentManager, TAG)
        }
    }
}
