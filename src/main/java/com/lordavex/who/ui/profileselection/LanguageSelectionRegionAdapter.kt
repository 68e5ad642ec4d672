/*
 * Lists region suggestions in a RecyclerView. A check mark is shown on the selected one, and each
 * tapped region is sent to the constructor callback. The adapter keeps its own list.
 * updateRegionList replaces that list whole and redraws every row, and rows bind by index into it.
 */
package com.lordavex.who.ui.profileselection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.api.APIRegionSuggestion
import com.lordavex.who.databinding.ListitemRegionSelectionBinding

class LanguageSelectionRegionAdapter(private val onItemClick: (APIRegionSuggestion) -> Unit) :
    RecyclerView.Adapter<LanguageSelectionRegionAdapter.RegionViewHolder>() {
    /**
     * Owned copy of the suggestions; only updateRegionList changes it.
     */
    private val regionList: MutableList<APIRegionSuggestion> = mutableListOf()

    override fun getItemCount(): Int = regionList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateRegionList(list: List<APIRegionSuggestion>) {
        // The entries are copied rather than the caller's list kept, so later changes to that list
        // do not reach the adapter until the next update.
        regionList.clear()
        regionList.addAll(list)
        // A full refresh is needed because the new list can differ in size and order from the old
        // one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(regionList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListitemRegionSelectionBinding.inflate(inflater, parent, false)

        return RegionViewHolder(binding, onItemClick)
    }

    inner class RegionViewHolder(
        private val binding: ListitemRegionSelectionBinding,
        private val onItemClick: (APIRegionSuggestion) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(region: APIRegionSuggestion) {
            binding.apply {
                textViewRegion.text = region.name
                imageViewSelected.isVisible = region.isSelected
                // The listener is set again on every bind so a recycled row reports the region it
                // now shows, not an earlier one.
                root.setOnClickListener { onItemClick(region) }
            }
        }

    }
}
