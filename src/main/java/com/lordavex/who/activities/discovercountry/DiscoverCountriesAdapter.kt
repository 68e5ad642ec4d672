/*
 * Shows discovery countries in a RecyclerView with two sections. A "selected" header comes first,
 * followed by the items whose selected flag is true; then a "recommended" header, followed by
 * every other item. countryItems keeps the full list given to setItems, and items holds the
 * flattened rows on screen. search filters countryItems by name and rebuilds items from the
 * result. A tap flips selected on the shared APIDiscoveryCountryItem object, so selectedItems,
 * which reads the full list, sees the change even while a filter is active. The tapped row stays
 * in its section until the rows are rebuilt.
 */
package com.lordavex.who.activities.discovercountry

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hbb20.CCPCountry
import com.lordavex.who.R
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.core.extension.formatCompactCount
import com.lordavex.who.databinding.AdapterItemDiscoverCountrySelectionBinding
import com.lordavex.who.databinding.AdapterItemDiscoverCountrySelectionHeaderBinding
import java.util.Locale

class DiscoverCountriesAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * type is one of the VIEW_TYPE constants. countryItem is null for the two header rows.
     */
    data class DiscoverCountriesViewItem(
        val type: Int,
        val countryItem: APIDiscoveryCountryItem? = null
    )

    inner class DiscoverCountrySelectionViewHolder(val binding: AdapterItemDiscoverCountrySelectionBinding) :
        ViewHolder(binding.root) {
        init {
            // A tap anywhere on the row goes to the row's listener: the check box keeps none for
            // itself, nor does the flag's click area, which the picker makes clickable again after
            // reading ccp_clickable.
            binding.cbCountrySelection.isClickable = false
            binding.searchCountryPicker.setCcpClickable(false)
        }

        fun bind() {
            // This holder is created only for VIEW_TYPE_ITEM rows, which always carry a
            // countryItem. The return guards against a row without one.
            val countryItem = items[absoluteAdapterPosition].countryItem ?: return

            // A null selected flag shows as unchecked.
            binding.cbCountrySelection.isChecked = countryItem.selected == true
            // This skips the check animation, so a recycled view shows the new state at once
            // instead of animating away from the old row's state.
            binding.cbCountrySelection.jumpDrawablesToCurrentState()

            binding.searchCountryPicker.setCountryForNameCode(countryItem.isoCode)

            binding.tvDiscoverCountryText.setText(countryItem.name)

            binding.tvLiveStreamCount.setText(countryItem.onlineCount?.formatCompactCount())

            // Show a generic flag when the picker library does not know this country code
            if (CCPCountry.getCountryForNameCodeFromLibraryMasterList(
                    binding.searchCountryPicker.context,
                    binding.searchCountryPicker.languageToApply,
                    countryItem.isoCode
                ) == null
            ) {
                binding.searchCountryPicker.imageViewFlag.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.searchCountryPicker.context,
                        R.drawable.ic_country_selected
                    )
                )
            }

            // The listener is set again on every bind, so it always captures the countryItem
            // currently bound to this view.
            binding.root.setOnClickListener {
                // true becomes false and false becomes true, but null stays null. Tapping an item
                // with no selected value therefore changes nothing.
                countryItem.selected = countryItem.selected?.let { !it }
                // The position is read at click time, and only this row is rebound. The items list
                // is not re-sorted, so the row does not move between sections.
                notifyItemChanged(absoluteAdapterPosition)
            }
        }
    }

    inner class DiscoverCountrySelectionHeaderViewHolder(val binding: AdapterItemDiscoverCountrySelectionHeaderBinding) :
        ViewHolder(binding.root) {
        fun bind() {

            // Header rows carry only their type, which picks the title.
            val countryItem = items[absoluteAdapterPosition]

            binding.tvCountrySelectionHeader.setText(
                if (countryItem.type == VIEW_TYPE_HEADER_SELECTED) {
                    R.string.who_vip_selected_countries
                } else {
                    R.string.who_vip_recommended_countries
                }
            )
        }
    }

    /**
     * These are the rows on screen: headers and item rows in display order, rebuilt by
     * setCountryItems.
     */
    private val items = mutableListOf<DiscoverCountriesViewItem>()
    /**
     * This is the unfiltered source list. search and selectedItems always read from it, not from
     * items.
     */
    private var countryItems: List<APIDiscoveryCountryItem>? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun setCountryItems(countryItems: List<APIDiscoveryCountryItem>?) {
        // A null list leaves the current rows untouched; it does not clear them.
        if (countryItems == null) {
            return
        }
        items.clear()
        // Both headers are always added, even when a section is empty. For example, three
        // countries with one selected give five rows: header, 1 item, header, 2 items.
        items.add(DiscoverCountriesViewItem(VIEW_TYPE_HEADER_SELECTED))
        items.addAll(countryItems.filter {
            it.selected == true
        }.map {
            DiscoverCountriesViewItem(VIEW_TYPE_ITEM, it)
        })
        items.add(DiscoverCountriesViewItem(VIEW_TYPE_HEADER_RECOMMENDED))
        items.addAll(countryItems.filter {
            it.selected != true
        }.map {
            DiscoverCountriesViewItem(VIEW_TYPE_ITEM, it)
        })
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    /**
     * This is null until setItems receives a non-null list. It ignores any active search filter.
     */
    val selectedItems get() = countryItems?.filter { it.selected == true }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is DiscoverCountrySelectionHeaderViewHolder) {
            holder.bind()
        } else if (holder is DiscoverCountrySelectionViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every view type other than VIEW_TYPE_ITEM gets a header holder.
        return if (viewType == VIEW_TYPE_ITEM) {
            DiscoverCountrySelectionViewHolder(
                AdapterItemDiscoverCountrySelectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            DiscoverCountrySelectionHeaderViewHolder(
                AdapterItemDiscoverCountrySelectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun search(query: String?) {

        // A null or empty query restores the full list. This also re-sorts rows into sections by
        // their current selected flags.
        val filteredCountryItem = if (query.isNullOrEmpty()) {
            countryItems
        } else {
            countryItems?.filter {
                // The match is a case-insensitive substring in the default locale; for example,
                // "ger" matches "Germany" and "Algeria".
                it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            }
        }
        setCountryItems(filteredCountryItem)
    }

    fun setItems(countryItems: List<APIDiscoveryCountryItem>?) {
        // The list is stored before the rows are built, so later searches and selectedItems work
        // on this list.
        this.countryItems = countryItems
        setCountryItems(countryItems)
    }

    companion object {
        /**
         * These values are what getItemViewType returns and what onCreateViewHolder switches on.
         */
        const val VIEW_TYPE_HEADER_SELECTED = 0
        const val VIEW_TYPE_HEADER_RECOMMENDED = 1
        const val VIEW_TYPE_ITEM = 2
    }
}
