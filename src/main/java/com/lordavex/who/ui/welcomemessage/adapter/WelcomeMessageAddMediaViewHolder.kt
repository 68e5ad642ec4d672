/*
 * Wraps the add-media tile, whose container passes each click to the given callback through a
 * single-click listener set once when the holder is built.
 */
package com.lordavex.who.ui.welcomemessage.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ListitemWelcomeMessageAddMediaBinding

class WelcomeMessageAddMediaViewHolder(
    val binding: ListitemWelcomeMessageAddMediaBinding,
    private val onAddNewItemClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.containerView.setSingleOnClickListener { onAddNewItemClicked.invoke() }
    }
}
