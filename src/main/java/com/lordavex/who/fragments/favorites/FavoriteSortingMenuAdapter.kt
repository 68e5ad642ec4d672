/*
 * Shows the sorting choices as RecyclerView rows, one inflated row per model. A tapped row's model
 * goes to the listener given at construction. The adapter keeps its own copy of the items, so the
 * caller must push changes through setItems.
 */
package com.lordavex.who.fragments.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.ui.main.favorites.adapter.FavoritesSortingMenuItemListener
import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel
import com.lordavex.who.ui.main.favorites.viewholder.FavoriteSortingMenuViewHolder

class FavoriteSortingMenuAdapter(private val listener: FavoritesSortingMenuItemListener)
    : RecyclerView.Adapter<FavoriteSortingMenuViewHolder>() {

    private val list = arrayListOf<FavoriteSortingModel>()

    /**
     * Replaces the whole list and redraws every row, so there are no per-item change animations.
     */
    fun setItems(items: List<FavoriteSortingModel>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FavoriteSortingMenuViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item) { listener.onSortingItemSelected(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteSortingMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorites_sorting_menu, parent, false)
        return FavoriteSortingMenuViewHolder(view)
    }

    override fun getItemCount(): Int = list.size
}
