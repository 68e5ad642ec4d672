/*
 * Binds the add-photo tile and reports which list position was tapped through the callback given
 * at construction, so the adapter decides what adding a photo means.
 */
package com.lordavex.who.ui.profile.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemProfilePhotoAddBinding

class AddPhotoItemViewHolder(val binding: ListitemProfilePhotoAddBinding,
                        private val onAddNewItemClicked: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.containerView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The position is NO_POSITION while the item is being removed or before layout, so such
        // taps are dropped.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onAddNewItemClicked.invoke(bindingAdapterPosition)
        }
    }

}
