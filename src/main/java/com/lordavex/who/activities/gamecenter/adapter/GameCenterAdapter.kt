/*
 * Feeds a RecyclerView of game banners: setData replaces the backing list and redraws every row,
 * onCreateViewHolder inflates item_game for each holder, and onBindViewHolder passes the item at
 * each position to its holder. Taps on a row reach the onClickItem callback given at construction.
 */
package com.lordavex.who.activities.gamecenter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.model.GameItem

class GameCenterAdapter(private val onClickItem: (GameItem) -> Unit) :
    RecyclerView.Adapter<GameCenterViewHolder>() {

    private val list = arrayListOf<GameItem>()

    override fun getItemCount() = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<GameItem>) {
        // The caller's items are copied into the adapter's own list, which is cleared first so
        // repeated calls replace the rows rather than append to them.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: GameCenterViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameCenterViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_game, parent, false)
        return GameCenterViewHolder(itemView, onClickItem)
    }
}
