/*
 * Holds the binding for the current user's own video or image message row and exposes it for
 * filling.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageMineBinding

class VideoImageMessageViewHolder(
    val binding: ListitemMessageTypeVideoAndImageMineBinding
) : RecyclerView.ViewHolder(binding.root)
