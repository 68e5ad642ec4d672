/*
 * Shows a list of sorting options and passes the option a row reports as selected to the listener
 * given at construction. setItems replaces the whole backing list and redraws every row, so the
 * adapter keeps its own copy rather than the caller's list.
 */
package com.lordavex.who.ui.main.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel
import com.lordavex.who.ui.main.favorites.viewholder.FavoriteSortingMenuViewHolder

class FavoriteSortingMenuAdapter(
        private val listener: FavoritesSortingMenuItemListener
) : RecyclerView.Adapter<FavoriteSortingMenuViewHolder>() {

    private val list: ArrayList<FavoriteSortingModel> = ArrayList()
    override fun getItemCount(): Int = list.size

    fun setItems(items: List<FavoriteSortingModel>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FavoriteSortingMenuViewHolder, position: Int) {
        val item = list[position]
        // The view holder gets a fresh callback on each bind, and the model it passes back goes
        // straight to the listener.
        holder.bind(item) {
            listener.onSortingItemSelected(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteSortingMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorites_sorting_menu, parent, false)
        return FavoriteSortingMenuViewHolder(view)
    }

}
