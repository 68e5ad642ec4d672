/*
 * Shows the user's saved filter assets in a pager, or an explanatory message when there are none.
 * init must be called first to create the adapter. After that, assigning models refreshes the
 * adapter and switches between the pager and the message.
 */
package com.lordavex.who.ui.facefilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lordavex.who.R
import com.lordavex.who.databinding.LayoutSavedAssetsViewBinding
import com.lordavex.who.ui.facefilter.asset.FaceFilterItemAssetPagerAdapter
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterAssetListener
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds

/**
 * This view shows the saved assets by the user
 */
class SavedAssetsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutSavedAssetsViewBinding

    //region Models & Pagers
    private lateinit var pagerAdapter: FaceFilterItemAssetPagerAdapter
    var models = listOf<FaceFilterItemModel.Asset>()
        set(value) {
            // Visibility is updated before the new list reaches the adapter, so an empty list
            // hides the pager and shows tvEmpty.
            setEmptyTextVisibility(value.isEmpty())
            field = value
            pagerAdapter.notifyNewModels(field)
        }
    //endregion

    //region Empty text
    private val emptyText by lazy {
        // Built once on first use from the two resource strings, separated by a blank line.
        StringBuilder().apply {
            append(resources.getString(R.string.who_face_filter_there_are_no_saved_filters))
            append("\n\n")
            append(resources.getString(R.string.who_face_filter_save_your_favorite_filters_to_use_later_or_to_find_them_quickly))
        }
    }
    //endregion

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = LayoutSavedAssetsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setEmptyTextVisibility(isEmpty: Boolean) {
        binding.apply {
            savedModelsPager.isVisible = !isEmpty
            tvEmpty.apply {
                text = emptyText
                isVisible = isEmpty
            }
        }
    }

    fun init(
        bounds: FaceFilterItemPagerBounds,
        listener: FaceFilterAdapterAssetListener,
    ) {
        // The adapter starts from the current models list; later assignments to models reach it
        // through notifyNewModels.
        pagerAdapter = FaceFilterItemAssetPagerAdapter(models, bounds, listener)
        with(binding) {
            savedModelsPager.apply {
                setAdapter(pagerAdapter)
            }
        }
    }

    fun isInitialized() = this::pagerAdapter.isInitialized
}
