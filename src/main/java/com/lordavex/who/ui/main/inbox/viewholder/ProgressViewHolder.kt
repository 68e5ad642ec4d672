/*
 * Holds the progress row binding; its root view is the item view given to RecyclerView.
 */
package com.lordavex.who.ui.main.inbox.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemInboxProgressBinding

class ProgressViewHolder(
    val binding: ListitemInboxProgressBinding,
) : RecyclerView.ViewHolder(binding.root)
