/*
 * Binds the add-story tile; a tap on the picture card reports the holder's adapter position
 * through the constructor callback, unless the holder is not bound to a position.
 */
package com.lordavex.who.ui.profile.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemProfileStoryAddBinding

class AddStoryItemViewHolder(val binding: ListitemProfileStoryAddBinding,
                        private val onAddNewItemClicked: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.profilePictureCardview.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onAddNewItemClicked.invoke(bindingAdapterPosition)
        }
    }

}
