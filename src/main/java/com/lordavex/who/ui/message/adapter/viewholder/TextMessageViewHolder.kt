/*
 * Holds the binding for the current user's own text message row and exposes it for filling.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemMessageTypeTextMineBinding

class TextMessageViewHolder(
    val binding: ListitemMessageTypeTextMineBinding
) : RecyclerView.ViewHolder(binding.root)
