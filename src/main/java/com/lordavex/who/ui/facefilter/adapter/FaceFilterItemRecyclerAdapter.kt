/*
 * Shows face filter items in a RecyclerView, choosing a beauty or an asset layout for every row
 * from the type of the items. The list must be non-empty and hold a single model subtype, which
 * the constructor checks, so view type, holder creation and binding agree without per-row checks.
 * Each bound row forwards its clicks to onItemClicked, passing the asset row's progress badge so
 * the caller can update it, or null for beauty rows.
 */
package com.lordavex.who.ui.facefilter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lordavex.who.R
import com.lordavex.who.databinding.ItemFaceFilterViewAssetBinding
import com.lordavex.who.databinding.ItemFaceFilterViewBeautyBinding
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.util.load
import com.lordavex.who.ui.facefilter.util.loadCircular
import com.lordavex.who.ui.facefilter.view.CircularProgressBadgeView
import com.lordavex.who.utilities.extension.setTextOrHide
import com.lordavex.who.utilities.setVisibleOrGone

class FaceFilterItemRecyclerAdapter(
    private val items: List<FaceFilterItemModel>,
    private val onItemClicked: (CircularProgressBadgeView?, FaceFilterItemModel) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_BEAUTY = 0
        private const val VIEW_TYPE_ASSET = 1
    }

    /**
     * Rejects both mixed and empty lists: distinctBy on the runtime class gives size 0 for an
     * empty list and 2 for Beauty plus Asset, and either case throws.
     */
    init {
        val distinctBy = items.distinctBy { it::class.java }

        if (distinctBy.size != 1) throw IllegalArgumentException("Each face filter item model must be same type!")
    }

    override fun getItemViewType(position: Int): Int {
        // Ignores position and reads only the first item, relying on the init check that every
        // item shares its class.
        return when (items.first()) {
            is FaceFilterItemModel.Beauty -> VIEW_TYPE_BEAUTY
            is FaceFilterItemModel.Asset -> VIEW_TYPE_ASSET
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than beauty gets the asset holder.
        return if (viewType == VIEW_TYPE_BEAUTY) {
            val binding =
                ItemFaceFilterViewBeautyBinding.inflate(inflater, parent, false)
            FaceFilterItemBeautyVH(binding)
        } else {
            val binding =
                ItemFaceFilterViewAssetBinding.inflate(inflater, parent, false)
            FaceFilterItemAssetVH(binding)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The casts hold because every holder was created for the single item type of this list.
        if (item is FaceFilterItemModel.Beauty) (holder as FaceFilterItemBeautyVH).bindBeauty(item)
        else if (item is FaceFilterItemModel.Asset) (holder as FaceFilterItemAssetVH).bindAsset(item)
    }

    inner class FaceFilterItemBeautyVH(private val binding: ItemFaceFilterViewBeautyBinding) :
        ViewHolder(binding.root) {
        fun bindBeauty(model: FaceFilterItemModel.Beauty) {
            binding.apply {
                tvTitle.setTextOrHide(model.title)
                ivIcon.loadCircular(model.iconUrl)
                indicatorEffectApplied.setVisibleOrGone(model.isApplied)

                // INVISIBLE rather than GONE keeps the border's space, so selecting an item does
                // not shift the layout.
                viewBorderSelected.visibility =
                    if (model.isSelected) View.VISIBLE else View.INVISIBLE

                // Beauty items have no download badge, so the callback gets null.
                root.setOnClickListener { onItemClicked(null, model) }
            }
        }
    }

    inner class FaceFilterItemAssetVH(private val binding: ItemFaceFilterViewAssetBinding) :
        ViewHolder(binding.root) {
        fun bindAsset(model: FaceFilterItemModel.Asset) {
            binding.apply {
                viewBorderSelected.visibility =
                    if (model.isSelected) View.VISIBLE else View.INVISIBLE

                // The badge shows only while the asset is not downloaded; clicks on the row and on
                // the badge both pass the badge along.
                circularProgressBadge.setVisibleOrGone(model.isAssetDownloaded.not())
                root.setOnClickListener { onItemClicked(binding.circularProgressBadge, model) }
                circularProgressBadge.setOnClickListener { onItemClicked(binding.circularProgressBadge, model) }

                ivIcon.load(model.iconUrl) {
                    transform(
                        RoundedCorners(
                            root.resources.getDimension(R.dimen.face_filter_view_radius).toInt()
                        )
                    )
                }
            }
        }
    }
}
