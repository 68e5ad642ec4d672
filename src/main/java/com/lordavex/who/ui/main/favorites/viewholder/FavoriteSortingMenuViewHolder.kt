/*
 * Binds one sorting menu row: the label comes from the model's string resource, the selection
 * image shows only for the selected entry, and a tap hands the row's model back to the caller's
 * callback.
 */
package com.lordavex.who.ui.main.favorites.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.customviews.WhoTextView
import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel

class FavoriteSortingMenuViewHolder(
        itemView: View
): RecyclerView.ViewHolder(itemView) {

    fun bind(item: FavoriteSortingModel, onClick: (model: FavoriteSortingModel) -> Unit) {
        with(itemView) {
            requireViewById<WhoTextView>(R.id.tv_item_favorites_sorting_title).text = context.getString(item.resId)
            // INVISIBLE rather than GONE keeps the image's space reserved on unselected rows too.
            requireViewById<ImageView>(R.id.iv_item_favorites_sorting_selection).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

            // The listener captures this item, so rebinding a recycled view replaces it with the
            // new row's model.
            setOnClickListener {
                onClick(item)
            }
        }
    }
}
